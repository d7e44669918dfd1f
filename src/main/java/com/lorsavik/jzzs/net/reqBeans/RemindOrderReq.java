/*
 * Holder carrying a single order_id string, set once by the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class RemindOrderReq {
    private String order_id;

    public RemindOrderReq(String order_id) {
        this.order_id = order_id;
    }
}

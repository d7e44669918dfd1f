/*
 * Holder carrying a single order_id string, set once by the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class OrderDetailReq {
    private String order_id;

    public OrderDetailReq(String order_id) {
        this.order_id = order_id;
    }
}

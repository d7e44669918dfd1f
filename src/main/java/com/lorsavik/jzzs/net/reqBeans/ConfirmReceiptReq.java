/*
 * Holder carrying a single order_id string, set once by the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class ConfirmReceiptReq {
    private String order_id;

    public ConfirmReceiptReq(String order_id) {
        this.order_id = order_id;
    }
}

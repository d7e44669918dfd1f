/*
 * Holds a uid and an order_sn string from the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class PayReq {
    private String uid;
    private String order_sn;
    public PayReq(String uid, String order_sn) {
        this.uid = uid;
        this.order_sn = order_sn;
    }
}

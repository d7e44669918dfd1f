/*
 * Holder of an order id, an int is_collect, a message, maninfo and a phone, each set once by the
 * constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class ApplyRefundReq {
    private String order_id;
    private int is_collect;
    private String msg;
    private String maninfo;
    private String phone;

    public ApplyRefundReq(String order_id, int is_collect, String msg, String maninfo, String phone) {
        this.order_id = order_id;
        this.is_collect = is_collect;
        this.msg = msg;
        this.maninfo = maninfo;
        this.phone = phone;
    }
}

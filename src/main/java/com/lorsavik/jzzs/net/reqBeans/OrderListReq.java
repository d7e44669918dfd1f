/*
 * Holds uid, status and action as Strings plus an int page, set by the constructor in that order.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class OrderListReq {
   private String uid;
   private String status;
   private String action;
   private int page;

    public OrderListReq(String uid, String status,String action, int page) {
        this.uid = uid;
        this.status = status;
        this.action = action;
        this.page = page;
    }
}

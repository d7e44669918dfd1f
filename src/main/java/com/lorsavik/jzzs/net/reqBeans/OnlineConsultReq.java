/*
 * Holds an int type, a message, uid, shop_id and an int page, all set once by the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class OnlineConsultReq {
    private int type;
    private String msg;
    private String uid;
    private String shop_id;
    private int page;

    public OnlineConsultReq(int type, String msg, String uid, String shop_id, int page) {
        this.type = type;
        this.msg = msg;
        this.uid = uid;
        this.shop_id = shop_id;
        this.page = page;
    }

}

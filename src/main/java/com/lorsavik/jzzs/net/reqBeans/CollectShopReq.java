/*
 * Holds an int typeid with String uid and shop_id, all set once by the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class CollectShopReq {
    private int typeid;
    private String uid;
    private String shop_id;

    public CollectShopReq(int typeid, String uid, String shop_id) {
        this.typeid = typeid;
        this.uid = uid;
        this.shop_id = shop_id;
    }
}

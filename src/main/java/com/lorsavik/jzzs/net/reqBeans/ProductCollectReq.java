/*
 * Same fields as CollectShopReq plus a String product_id, all set once by the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class ProductCollectReq {
    private int typeid;
    private String uid;
    private String shop_id;
    private String product_id;

    public ProductCollectReq(int typeid, String uid, String shop_id, String product_id) {
        this.typeid = typeid;
        this.uid = uid;
        this.shop_id = shop_id;
        this.product_id = product_id;
    }
}

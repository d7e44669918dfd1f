/*
 * Holder carrying only a uid, the same shape as BaseBeanReq.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class ShopCarProductReq {
    private String uid;

    public ShopCarProductReq(String uid) {
        this.uid = uid;
    }
}

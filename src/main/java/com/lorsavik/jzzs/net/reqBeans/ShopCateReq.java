/*
 * Holder carrying a single int shop_id from the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class ShopCateReq {
    private int shop_id;

    public ShopCateReq(int shop_id) {
        this.shop_id = shop_id;
    }
}

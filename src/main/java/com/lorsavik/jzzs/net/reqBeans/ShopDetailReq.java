/*
 * Holds an int shop_id and a searchName string from the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class ShopDetailReq {
    private int shop_id;
    private String searchName;

    public ShopDetailReq(int shop_id, String searchName) {
        this.shop_id = shop_id;
        this.searchName = searchName;
    }
}

/*
 * Holds city, action, typeid and page; the constructor takes action before city_id and stores its
 * type argument as typeid.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class ShopListReq {
    private String city_id;
    private String action;
    private int typeid;
    private int page;

    public ShopListReq(String action, String city_id, int type, int page) {
        this.action = action;
        this.city_id = city_id;
        this.typeid = type;
        this.page = page;
    }
}

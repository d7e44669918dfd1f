/*
 * Holder carrying only a shop_name string from the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

//首页店铺搜索
public class HomeSearchReq {
    private String shop_name;
    public HomeSearchReq(String shop_name) {
        this.shop_name = shop_name;
    }
}

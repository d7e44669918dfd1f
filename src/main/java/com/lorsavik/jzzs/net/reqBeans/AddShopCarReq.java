package com.lorsavik.jzzs.net.reqBeans;

import java.util.List;

/**
 * Holder of five values set once by the constructor.
 */
public class AddShopCarReq {
    private  int product_id;
    private  String user_id;
    private  int shop_id;
    private  int num;
    private  List<String> attrlist;

    /**
     * Takes user_id before product_id, unlike the field order, and keeps the caller's attrlist
     * itself rather than a copy.
     */
    public AddShopCarReq(String user_id, int product_id, int shop_id,int num,List<String> attrlist) {
        this.product_id = product_id;
        this.user_id=user_id;
        this.shop_id=shop_id;
        this.num=num;
        this.attrlist=attrlist;
    }
}

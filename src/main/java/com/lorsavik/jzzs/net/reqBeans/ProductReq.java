package com.lorsavik.jzzs.net.reqBeans;

import java.util.List;

/**
 * One ordered product in OrderProductReq.goodlist: id, count, unit price and chosen attribute ids.
 */
public class ProductReq {
    private int good_id;
    private int num;
    private double price;
    private List<String> attrlist;

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setAttrlist(List<String> attrlist) {
        this.attrlist = attrlist;
    }
}

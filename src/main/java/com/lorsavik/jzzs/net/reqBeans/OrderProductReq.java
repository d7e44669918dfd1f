package com.lorsavik.jzzs.net.reqBeans;

import java.util.List;

/**
 * One shop's part of SubmitOrderReq.lists: the shop, its goods and their total.
 */
public class OrderProductReq {
    private int shop_id;
    private double total;
    private List<ProductReq> goodlist;

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setGoodlist(List<ProductReq> goodlist) {
        this.goodlist = goodlist;
    }
}

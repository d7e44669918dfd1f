/*
 * Holds one product review: the order line it refers to, the review text, a star rating and a list
 * of image strings. Both constructors create an empty image list, so callers can append through
 * addGoodsDiscussImg without a null check.
 */
package com.lorsavik.jzzs.data.model;

import java.util.ArrayList;
import java.util.List;

public class DiscussGoodsModel {

    private OrdersGoodsModel ordersGoodsModel;

    private String         goodsDiscuss;

    private double         goodsStar;

    private List<String> goodsDiscussImg;

    public DiscussGoodsModel() {
        goodsDiscussImg = new ArrayList<>();
    }

    public DiscussGoodsModel(OrdersGoodsModel ordersGoodsModel) {
        // Chaining to the no-arg constructor creates the image list before the order line is set.
        this();
        this.ordersGoodsModel = ordersGoodsModel;
    }

    public OrdersGoodsModel getOrdersGoodsModel() {
        return ordersGoodsModel;
    }

    public void setOrdersGoodsModel(OrdersGoodsModel ordersGoodsModel) {
        this.ordersGoodsModel = ordersGoodsModel;
    }

    public String getGoodsDiscuss() {
        return goodsDiscuss;
    }

    public void setGoodsDiscuss(String goodsDiscuss) {
        this.goodsDiscuss = goodsDiscuss;
    }

    public double getGoodsStar() {
        return goodsStar;
    }

    public void setGoodsStar(double goodsStar) {
        this.goodsStar = goodsStar;
    }

    /**
     * Returns the field itself, so changes a caller makes to this list change the model.
     */
    public List<String> getGoodsDiscussImg() {
        return goodsDiscussImg;
    }

    public void addGoodsDiscussImg(String goodsDiscussImg) {
        this.goodsDiscussImg.add(goodsDiscussImg);
    }
}

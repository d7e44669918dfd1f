/*
 * Represents a cart line for one product: its shop, the product, chosen spec and color text,
 * quantity and original price. It has only plain getters and setters and no parcel support. The
 * no-arg constructor leaves the references null and counts and oldPrice at 0. Its fields match
 * OrdersGoodsModel, except that it holds the shop instead of an order id and has no spec-id list.
 */
package com.lorsavik.jzzs.data.model;

/**
 * 购物车model
 */
public class ShopCartModel {

    /**
     * shopModel 店铺model
     */
    private ShopModel shopModel;

    /**
     * goodsModel 商品model
     */
    private GoodsModel goodsModel;

    /**
     * 订单产品规格
     */
    private String checkType;

    /**
     * 订单产品颜色
     */
    private String checkColor;

    /**
     * 商品数量
     */
    private int counts;

    /**
     *  商品原价
     */
    private double oldPrice;

    public ShopCartModel() {

    }

    /**
     * Stores all six values as given, with no checks, so a zero or negative count or price passes
     * through unchanged.
     */
    public ShopCartModel(ShopModel shopModel, GoodsModel goodsModel, String checkType, String checkColor, int counts, double oldPrice) {
        this.shopModel = shopModel;
        this.goodsModel = goodsModel;
        this.checkType = checkType;
        this.checkColor = checkColor;
        this.counts = counts;
        this.oldPrice = oldPrice;
    }

    public ShopModel getShopModel() {
        return shopModel;
    }

    public void setShopModel(ShopModel shopModel) {
        this.shopModel = shopModel;
    }

    public GoodsModel getGoodsModel() {
        return goodsModel;
    }

    public void setGoodsModel(GoodsModel goodsModel) {
        this.goodsModel = goodsModel;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getCheckColor() {
        return checkColor;
    }

    public void setCheckColor(String checkColor) {
        this.checkColor = checkColor;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }
}

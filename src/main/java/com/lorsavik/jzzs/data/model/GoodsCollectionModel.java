/*
 * Wraps a product for a favourites list with a selection flag that starts false and is toggled
 * through setChecked. The product is held by reference.
 */
package com.lorsavik.jzzs.data.model;

/**
 * 商品收藏
 */
public class GoodsCollectionModel {

    private boolean isChecked;

    private GoodsModel goodsModel;

    public GoodsCollectionModel(GoodsModel goodsModel) {
        this.goodsModel = goodsModel;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public GoodsModel getGoodsModel() {
        return goodsModel;
    }

    public void setGoodsModel(GoodsModel goodsModel) {
        this.goodsModel = goodsModel;
    }
}

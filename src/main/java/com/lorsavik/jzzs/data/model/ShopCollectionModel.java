/*
 * Wraps a shop for a favourites list with a selection flag that starts false. The shop is held by
 * reference and can be replaced through setShopModel.
 */
package com.lorsavik.jzzs.data.model;

/**
 * 店铺收藏
 */
public class ShopCollectionModel {

    private boolean isChecked;

    private ShopModel shopModel;

    public ShopCollectionModel(ShopModel shopModel) {
        this.shopModel = shopModel;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public ShopModel getShopModel() {
        return shopModel;
    }

    public void setShopModel(ShopModel shopModel) {
        this.shopModel = shopModel;
    }
}

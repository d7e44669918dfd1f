package com.lorsavik.jzzs.event;

import com.lorsavik.jzzs.data.model.ShopGoodsTypeModel;

/**
 * A goods type picked in a shop: event 1 for the shop home tab, 2 for the shop goods tab.
 */
public class SelectShopGoodsTypeEvent {

    private ShopGoodsTypeModel shopGoodsTypeModel;

    private int event;

    public SelectShopGoodsTypeEvent(ShopGoodsTypeModel shopGoodsTypeModel, int event) {
        this.shopGoodsTypeModel = shopGoodsTypeModel;
        this.event = event;
    }

    public ShopGoodsTypeModel getShopGoodsTypeModel() {
        return shopGoodsTypeModel;
    }

    public int getEvent() {
        return event;
    }
}

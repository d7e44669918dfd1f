package com.lorsavik.jzzs.data.repository.base;

import com.lorsavik.jzzs.data.model.ShopGoodsTypeModel;

import io.reactivex.Flowable;

import java.util.List;

public interface ShopGoodsTypeRepository {

    /**
     * Goods type list scoped to a shop and a type, and paged.
     */
    Flowable<List<ShopGoodsTypeModel>> lists(int page, int shopId, int typeId);
}

package com.lorsavik.jzzs.data.repository.base;

import com.lorsavik.jzzs.data.model.ShopGoodsTypeModel;

import io.reactivex.Flowable;

import java.util.List;

public interface ShopGoodsTypeRepository {

    /**
     * Goods type list scoped to a shop, and paged.
     */
    Flowable<List<ShopGoodsTypeModel>> lists(int shopId, int page, int pageSize);
}

/*
 * Contract for one user's shopping cart, grouped into section models and keyed by user id.
 */
package com.lorsavik.jzzs.data.repository.base;

import com.lorsavik.jzzs.data.model.ShopCartSectionModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 购物车数据仓库层
 */
public interface ShopCartModelRepository {

    Flowable<List<ShopCartSectionModel>> lists(String userId);
}

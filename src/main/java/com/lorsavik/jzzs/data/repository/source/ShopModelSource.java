/*
 * Contract for a source that streams the shop list in pages of pageSize.
 */
package com.lorsavik.jzzs.data.repository.source;

import com.lorsavik.jzzs.data.model.ShopModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 商家数据源
 */
public interface ShopModelSource {

    Flowable<List<ShopModel>> getShopList(int page, int pageSize);
}

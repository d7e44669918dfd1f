/*
 * Contract for shop collection lists, keyed by a token and paged by page and pageSize.
 */
package com.lorsavik.jzzs.data.repository.base;

import com.lorsavik.jzzs.data.model.ShopCollectionModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 商家收藏数据仓库层
 */
public interface ShopCollectionModelRepository {

    Flowable<List<ShopCollectionModel>> lists(String token, int page, int pageSize);
}

/*
 * Contract for one user's goods collection list, keyed by user id and paged by page and pageSize.
 */
package com.lorsavik.jzzs.data.repository.base;

import com.lorsavik.jzzs.data.model.GoodsCollectionModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 商品收藏数据仓库
 */
public interface GoodsCollectionModelRepository {

    Flowable<List<GoodsCollectionModel>> lists(String userId, int page, int pageSize);
}

/*
 * Contract for a source that streams the goods of one classification, ordered by sortType and cut
 * into pages of pageSize.
 */
package com.lorsavik.jzzs.data.repository.source;

import com.lorsavik.jzzs.data.model.GoodsModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 商品数据源
 */
public interface GoodsModelSource {

    Flowable<List<GoodsModel>> getGoodsModelListByClassificationId(int classificationId, int sortType,
                                                                   int page, int pageSize);
}

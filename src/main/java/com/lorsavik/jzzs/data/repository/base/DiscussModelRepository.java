package com.lorsavik.jzzs.data.repository.base;

import com.lorsavik.jzzs.data.model.DiscussModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 评论数据仓库
 */
public interface DiscussModelRepository {

    /**
     * The list is filtered by goods and paged. Counts are filtered by goods only.
     */
    Flowable<List<DiscussModel>> lists(int goodsId, int page, int count);

    Flowable<Integer> counts(int goodsId);
}

package com.lorsavik.jzzs.data.repository.base;

import com.lorsavik.jzzs.data.model.DiscussModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 评论数据仓库
 */
public interface DiscussModelRepository {

    /**
     * The list is filtered by user and discuss type. Counts are filtered by user only.
     */
    Flowable<List<DiscussModel>> lists(int page, int userId, int discussType);

    Flowable<Integer> counts(int userId);
}

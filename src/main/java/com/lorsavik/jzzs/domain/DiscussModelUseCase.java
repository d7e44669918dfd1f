/*
 * Supplies product reviews by delegating to a remote repository: a page of reviews for one
 * product, and that product's total review count.
 */
package com.lorsavik.jzzs.domain;

import com.lorsavik.jzzs.data.model.DiscussModel;
import com.lorsavik.jzzs.data.repository.base.DiscussModelRepository;
import com.lorsavik.jzzs.data.repository.remote.DiscussModelRemoteRepository;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 商品评价
 */
public class DiscussModelUseCase implements DiscussModelRepository {

    DiscussModelRepository remoteRepository = new DiscussModelRemoteRepository();

    @Override
    public Flowable<List<DiscussModel>> lists(int goodsId, int page, int count) {
        // Passes goodsId, page and count through unchanged, so page numbering follows the remote
        // repository's rules.
        return remoteRepository.lists(goodsId,page,count);
    }

    @Override
    public Flowable<Integer> counts(int goodsId) {
        // Returns the remote count stream untouched.
        return remoteRepository.counts(goodsId);
    }
}

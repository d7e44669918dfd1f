/*
 * Supplies a user's collected products one page at a time by forwarding every request to a remote
 * repository.
 */
package com.lorsavik.jzzs.domain;

import com.lorsavik.jzzs.data.model.GoodsCollectionModel;
import com.lorsavik.jzzs.data.repository.base.GoodsCollectionModelRepository;
import com.lorsavik.jzzs.data.repository.remote.GoodsCollectionModelRemoteRepository;

import io.reactivex.Flowable;

import java.util.List;

/**
 *
 * 商品收藏
 */
public class GoodsCollectionModelUseCase implements GoodsCollectionModelRepository {

    private GoodsCollectionModelRepository remoteRepository = new GoodsCollectionModelRemoteRepository();

    @Override
    public Flowable<List<GoodsCollectionModel>> lists(String userId, int page, int count) {
        // userId, page and count reach the remote repository unchanged; any check on them happens
        // there.
        return remoteRepository.lists(userId, page, count);
    }
}

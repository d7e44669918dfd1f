/*
 * Supplies a user's collected shops one page at a time by forwarding every request to a remote
 * repository.
 */
package com.lorsavik.jzzs.domain;

import com.lorsavik.jzzs.data.model.ShopCollectionModel;
import com.lorsavik.jzzs.data.repository.base.ShopCollectionModelRepository;
import com.lorsavik.jzzs.data.repository.remote.ShopCollectionModelRemoteRepository;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 商店收藏
 */
public class ShopCollectionModelUseCase implements ShopCollectionModelRepository {

    private ShopCollectionModelRepository remoteRepository = new ShopCollectionModelRemoteRepository();

    @Override
    public Flowable<List<ShopCollectionModel>> lists(String userId, int page, int count) {
        // userId, page and count are passed through unchanged, and the remote Flowable is returned
        // as is.
        return remoteRepository.lists(userId, page, count);
    }
}

/*
 * Supplies the decoration list for a shop by handing each call straight to a remote repository,
 * with no caching or changes to the result.
 */
package com.lorsavik.jzzs.domain;

import com.lorsavik.jzzs.data.model.DecorationModel;
import com.lorsavik.jzzs.data.repository.base.DecorationModelRepository;
import com.lorsavik.jzzs.data.repository.remote.DecorationModelRemoteRepository;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 装饰厂
 */
public class DecorationModelUseCase implements DecorationModelRepository {

    DecorationModelRepository remoteRepository = new DecorationModelRemoteRepository();

    @Override
    public Flowable<List<DecorationModel>> lists(int shopId) {
        // The remote Flowable is returned as is, so its threading and errors are the ones the
        // remote repository gives.
        return remoteRepository.lists(shopId);
    }

}

/*
 * Supplies information lists of a given type, a page at a time, by handing each request to a
 * remote repository.
 */
package com.lorsavik.jzzs.domain;

import com.lorsavik.jzzs.data.model.HomeInfoModel;
import com.lorsavik.jzzs.data.repository.base.HomeInfoModelRepository;
import com.lorsavik.jzzs.data.repository.remote.HomeInfoModelRemoteRepository;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 资讯
 */
public class HomeInfoModelUseCase implements HomeInfoModelRepository {

    private HomeInfoModelRepository remoteRepository = new HomeInfoModelRemoteRepository();

    @Override
    public Flowable<List<HomeInfoModel>> lists(int type, int page, int count) {
        // type, page and count pass through untouched, and the remote Flowable is returned as is.
        return remoteRepository.lists(type, page, count);
    }

}

/*
 * Implements HomeInfoModelRepository with a lists method that hands back null rather than a
 * Flowable for every type, page and count.
 */
package com.lorsavik.jzzs.data.repository.remote;

import com.lorsavik.jzzs.data.model.HomeInfoModel;
import com.lorsavik.jzzs.data.repository.base.HomeInfoModelRepository;

import io.reactivex.Flowable;

import java.util.List;

public class HomeInfoModelRemoteRepository implements HomeInfoModelRepository {
    @Override
    public Flowable<List<HomeInfoModel>> lists(int type, final int page, final int count) {
        return null;
    }
}

/*
 * Generates pages of shop-collection entries in memory, each wrapping a new empty ShopModel, and
 * emits the page once.
 */
package com.lorsavik.jzzs.data.repository.remote;

import com.lorsavik.jzzs.data.model.ShopCollectionModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.data.repository.base.ShopCollectionModelRepository;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class ShopCollectionModelRemoteRepository implements ShopCollectionModelRepository {
    @Override
    public Flowable<List<ShopCollectionModel>> lists(String userId,
                                                      final int page, final int count) {
        List<ShopCollectionModel> data = new ArrayList<>();
        // userId is ignored and page only moves the loop range, so the list holds count entries,
        // or none when count is zero or less.
        int start = page * count;
        for (int i = start; i < start + count; i++) {
            data.add(new ShopCollectionModel(new ShopModel()));
        }
        return Flowable.just(data);
    }
}

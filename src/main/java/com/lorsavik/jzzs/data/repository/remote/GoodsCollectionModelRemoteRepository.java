/*
 * Builds pages of goods-collection entries in memory, each wrapping a new empty GoodsModel, and
 * emits the page once through Flowable.just.
 */
package com.lorsavik.jzzs.data.repository.remote;

import com.lorsavik.jzzs.data.model.GoodsCollectionModel;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.repository.base.GoodsCollectionModelRepository;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class GoodsCollectionModelRemoteRepository implements GoodsCollectionModelRepository {
    @Override
    public Flowable<List<GoodsCollectionModel>> lists(final String userId,
                                                      final int page, final int count) {
        List<GoodsCollectionModel> data = new ArrayList<>();
        List<String> specData = new ArrayList<>();
        specData.add("规格1");
        specData.add("规格2");
        specData.add("规格3");
        List<String> colorData = new ArrayList<>();
        colorData.add("颜色1");
        colorData.add("颜色2");
        colorData.add("颜色3");
        // userId does not affect the result and page only shifts the loop range, so any page with
        // count 5 yields five entries built the same way; a count of zero or less gives an empty
        // list.
        int start = page * count;
        for (int i = start; i < start + count; i++) {
            data.add(new GoodsCollectionModel(new GoodsModel()));
        }
        return Flowable.just(data);
    }
}

/*
 * Generates numbered goods-type entries for a page of a shop in memory and emits them once.
 */
package com.lorsavik.jzzs.data.repository.remote;

import com.lorsavik.jzzs.data.model.ShopGoodsTypeModel;
import com.lorsavik.jzzs.data.repository.base.ShopGoodsTypeRepository;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsTypeRemoteRepository implements ShopGoodsTypeRepository {
    @Override
    public Flowable<List<ShopGoodsTypeModel>> lists(int shopId, final int page,
                                                    final int count) {
        List<ShopGoodsTypeModel> data = new ArrayList<>();
        // Ids match the loop index, so page 1 with count 5 yields ids 5 to 9 with matching
        // numbered names; shopId is not read.
        int start = page * count;
        for (int i = start; i < start + count; i++) {
            data.add(new ShopGoodsTypeModel(i,"商品类型" + i));
        }

        return Flowable.just(data);
    }


}

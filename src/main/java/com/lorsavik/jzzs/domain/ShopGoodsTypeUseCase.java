/*
 * Supplies a shop's product categories one page at a time by handing each request to a remote
 * repository.
 */
package com.lorsavik.jzzs.domain;

import com.lorsavik.jzzs.data.model.ShopGoodsTypeModel;
import com.lorsavik.jzzs.data.repository.base.ShopGoodsTypeRepository;
import com.lorsavik.jzzs.data.repository.remote.ShopGoodsTypeRemoteRepository;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 商品分类
 */
public class ShopGoodsTypeUseCase implements ShopGoodsTypeRepository {

    ShopGoodsTypeRepository remoteRepository = new ShopGoodsTypeRemoteRepository();

    @Override
    public Flowable<List<ShopGoodsTypeModel>> lists(int shopId, int page, int count) {
        // shopId, page and count reach the remote repository unchanged; paging rules and errors
        // come from there.
        return remoteRepository.lists(shopId, page, count);
    }

}

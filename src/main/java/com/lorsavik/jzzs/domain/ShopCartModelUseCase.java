/*
 * Supplies a user's shopping cart, grouped into ShopCartSectionModel entries, by delegating each
 * request to a remote repository.
 */
package com.lorsavik.jzzs.domain;

import com.lorsavik.jzzs.data.model.ShopCartSectionModel;
import com.lorsavik.jzzs.data.repository.base.ShopCartModelRepository;
import com.lorsavik.jzzs.data.repository.remote.ShopCartModelRemoteRepository;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 购物车商品
 */
public class ShopCartModelUseCase implements ShopCartModelRepository {

    ShopCartModelRepository remoteRepository = new ShopCartModelRemoteRepository();

    @Override
    public Flowable<List<ShopCartSectionModel>> lists(String user_id) {
        // Returns the remote Flowable untouched, so sectioning and error handling come from the
        // remote repository.
        return remoteRepository.lists(user_id);
    }

}

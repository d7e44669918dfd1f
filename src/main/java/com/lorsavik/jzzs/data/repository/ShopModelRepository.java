/*
 * Provides paged shop lists from a single lazily created repository, and getShopList hands page
 * and pageSize straight to the remote source built in the private constructor.
 */
package com.lorsavik.jzzs.data.repository;

import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.data.repository.remote.ShopModelRemoteSource;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 商家模型仓库
 */
public class ShopModelRepository {

    private volatile static ShopModelRepository instance = null;

    /**
     * The second null check inside the lock keeps two threads that both saw null from creating two
     * instances.
     */
    public static ShopModelRepository getInstance() {
        if (instance == null) {
            synchronized (ShopModelRepository.class) {
                if (instance == null) {
                    instance = new ShopModelRepository();
                }
            }
        }
        return instance;
    }

    ShopModelRemoteSource remote;

    private ShopModelRepository() {
        remote = new ShopModelRemoteSource();
    }

    /**
     * 获取商家列表
     *
     * @return Flowable
     */
    public Flowable<List<ShopModel>> getShopList(int page, int pageSize) {
        return remote.getShopList(page, pageSize);
    }
}

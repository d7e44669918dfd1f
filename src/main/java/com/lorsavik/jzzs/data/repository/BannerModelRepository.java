/*
 * Exposes the home banner list as a Flowable through one shared instance created lazily by
 * getInstance, and forwards each request to a remote source built in the private constructor.
 */
package com.lorsavik.jzzs.data.repository;

import com.lorsavik.jzzs.data.model.BannerModel;
import com.lorsavik.jzzs.data.repository.remote.BannerModelRemoteSource;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Banner模型仓库
 */
public class BannerModelRepository {

    private volatile static BannerModelRepository instance = null;

    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops two
     * threads that both saw null from each building one.
     */
    public static BannerModelRepository getInstance() {
        if (instance == null) {
            synchronized (BannerModelRepository.class) {
                if (instance == null) {
                    instance = new BannerModelRepository();
                }
            }
        }
        return instance;
    }

    BannerModelRemoteSource remote;

    private BannerModelRepository() {
        remote = new BannerModelRemoteSource();
    }

    /**
     * 获取首页Banner列表
     * @return Flowable
     */
    public Flowable<List<BannerModel>> getHomeBannerModelList() {
        return remote.getHomeBannerModelList();
    }

}

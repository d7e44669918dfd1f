/*
 * Contract for a source that streams the home screen's banner list.
 */
package com.lorsavik.jzzs.data.repository.source;

import com.lorsavik.jzzs.data.model.BannerModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Banner数据源
 */
public interface BannerModelSource {

    Flowable<List<BannerModel>> getHomeBannerModelList();
}

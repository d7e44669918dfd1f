/*
 * Contract for home information lists, chosen by an integer type and paged by page and pageSize.
 */
package com.lorsavik.jzzs.data.repository.base;

import com.lorsavik.jzzs.data.model.HomeInfoModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 首页资讯信息数据仓库
 */
public interface HomeInfoModelRepository {

    Flowable<List<HomeInfoModel>> lists(int type, int page, int pageSize);
}

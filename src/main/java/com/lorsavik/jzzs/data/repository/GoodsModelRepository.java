/*
 * Returns goods lists for a classification, ordered by a sort type and paged, through a shared
 * instance from getInstance. The four arguments reach the remote source unchanged and in the same
 * order.
 */
package com.lorsavik.jzzs.data.repository;

import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.repository.remote.GoodsModelRemoteSource;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 商品模型仓库
 */
public class GoodsModelRepository {

    private volatile static GoodsModelRepository instance = null;

    public static GoodsModelRepository getInstance() {
        if (instance == null) {
            synchronized (GoodsModelRepository.class) {
                if (instance == null) {
                    instance = new GoodsModelRepository();
                }
            }
        }
        return instance;
    }

    /**
     * This field is created together with the instance, so the single shared repository keeps one
     * remote source for its whole life.
     */
    private final GoodsModelRemoteSource remote = new GoodsModelRemoteSource();

    /**
     * 根据分类Id获取对应的商品列表
     *
     * @param classificationId 分类id
     * @param sortType         排序类型
     * @param page             页数
     * @param pageSize         页面条数
     * @return Flowable<List<GoodsModel>> 商品列表
     */
    public Flowable<List<GoodsModel>> getGoodsModelListByClassificationId(
            int classificationId, int sortType, int page, int pageSize
    ) {
        return remote.getGoodsModelListByClassificationId(classificationId, sortType, page, pageSize);
    }

}

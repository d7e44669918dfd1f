/*
 * Serves paged classification lists through a single lazily created instance. The constructor is
 * private, so callers must use getInstance, and each page number is passed unchanged to the remote
 * source.
 */
package com.lorsavik.jzzs.data.repository;

import com.lorsavik.jzzs.data.model.ClassificationModel;
import com.lorsavik.jzzs.data.repository.remote.ClassificationModelRemoteSource;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 分类模型仓库
 */
public class ClassificationModelRepository {

    /**
     * volatile makes a fully constructed instance visible to threads that read this field outside
     * the synchronized block in getInstance.
     */
    private volatile static ClassificationModelRepository instance = null;

    public static ClassificationModelRepository getInstance() {
        if (instance == null) {
            synchronized (ClassificationModelRepository.class) {
                if (instance == null) {
                    instance = new ClassificationModelRepository();
                }
            }
        }
        return instance;
    }

    private final ClassificationModelRemoteSource remote;

    private ClassificationModelRepository() {
        remote = new ClassificationModelRemoteSource();
    }

    /**
     * 获取分类列表
     *
     * @param page 页数
     * @return Flowable<List<ClassificationModel>> 分类列表
     */
    public Flowable<List<ClassificationModel>> getClassificationModelList(int page) {
        return remote.getClassificationModelList(page);
    }

}

/*
 * Contract for a source that streams the classification list, one page per call.
 */
package com.lorsavik.jzzs.data.repository.source;

import com.lorsavik.jzzs.data.model.ClassificationModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 分类数据源
 */
public interface ClassificationModelSource {

    Flowable<List<ClassificationModel>> getClassificationModelList(int page);
}

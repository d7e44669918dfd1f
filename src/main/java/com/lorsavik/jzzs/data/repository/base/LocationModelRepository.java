/*
 * Contract for two lists: hotLists emits plain location models and allLists emits location section
 * models, and neither takes arguments.
 */
package com.lorsavik.jzzs.data.repository.base;

import com.lorsavik.jzzs.data.model.LocationModel;
import com.lorsavik.jzzs.data.model.LocationSectionModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 位置列表数据仓库
 */
public interface LocationModelRepository {

    Flowable<List<LocationModel>> hotLists();

    Flowable<List<LocationSectionModel>> allLists();
}

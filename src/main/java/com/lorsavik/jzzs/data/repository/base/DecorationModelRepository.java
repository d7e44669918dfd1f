/*
 * Contract for a paged source of decoration lists, emitted as a Flowable.
 */
package com.lorsavik.jzzs.data.repository.base;

import com.lorsavik.jzzs.data.model.DecorationModel;

import io.reactivex.Flowable;

import java.util.List;

public interface DecorationModelRepository {

    Flowable<List<DecorationModel>> lists(int page);
}

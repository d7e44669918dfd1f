/*
 * Contract for the logistics address list that belongs to one user id.
 */
package com.lorsavik.jzzs.data.repository.base;

import com.lorsavik.jzzs.data.model.LogisticManageModel;

import io.reactivex.Flowable;

import java.util.List;

public interface LogisticsAddressRepository {

    Flowable<List<LogisticManageModel>> lists(String userId);
}

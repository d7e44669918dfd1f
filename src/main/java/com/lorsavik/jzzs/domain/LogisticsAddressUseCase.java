/*
 * Supplies a user's logistics addresses by passing each request directly to a remote repository
 * and returning its Flowable unchanged.
 */
package com.lorsavik.jzzs.domain;

import com.lorsavik.jzzs.data.model.LogisticManageModel;
import com.lorsavik.jzzs.data.repository.base.LogisticsAddressRepository;
import com.lorsavik.jzzs.data.repository.remote.LogisticsAddressRemoteRepository;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 物流地址
 */
public class LogisticsAddressUseCase implements LogisticsAddressRepository{

    LogisticsAddressRepository remoteRepository = new LogisticsAddressRemoteRepository();

    @Override
    public Flowable<List<LogisticManageModel>> lists(String userId) {
        // The user id is forwarded as given; a null or unknown id is handled by the remote
        // repository.
        return remoteRepository.lists(userId);
    }


}

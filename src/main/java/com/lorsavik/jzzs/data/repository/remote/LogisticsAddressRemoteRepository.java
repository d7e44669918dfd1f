/*
 * Generates ten numbered delivery addresses in memory, each wrapped in a LogisticManageModel, and
 * emits them once.
 */
package com.lorsavik.jzzs.data.repository.remote;

import com.lorsavik.jzzs.data.model.LogisticAddressModel;
import com.lorsavik.jzzs.data.model.LogisticManageModel;
import com.lorsavik.jzzs.data.repository.base.LogisticsAddressRepository;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class LogisticsAddressRemoteRepository implements LogisticsAddressRepository {
    @Override
    public Flowable<List<LogisticManageModel>> lists(String userId) {
        List<LogisticManageModel> data = new ArrayList<>();
        // userId is not read. Entry i gets text fields ending in i and postCode i, so entry 2 gets
        // postCode 2 and an area string with 2 in each of its three parts.
        for (int i = 0; i < 10; i++) {
            LogisticAddressModel l = new LogisticAddressModel();
            l.setName("名字" + i);
            l.setPhone("电话" + i);
            l.setArea(i + "省 " + i + "市 " + i + "区");
            l.setAddressDetail("详细地址" + i);
            l.setPostCode(i);
            data.add(new LogisticManageModel(l));
        }
        return Flowable.just(data);
    }
}

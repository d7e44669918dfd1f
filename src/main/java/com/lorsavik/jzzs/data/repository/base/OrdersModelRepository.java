/*
 * Contract for order lists, keyed by a token, paged, and narrowed by an integer type.
 */
package com.lorsavik.jzzs.data.repository.base;

import com.lorsavik.jzzs.data.model.OrdersModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 订单数据仓库
 */
public interface OrdersModelRepository {

    Flowable<List<OrdersModel>> lists(String token, int page, int pageSize, int type);
}

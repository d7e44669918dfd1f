/*
 * Generates pages of orders in memory and emits each page once. Every order gets a random number
 * of goods lines, a numbered delivery address and fixed payment and shipping fields. The type
 * argument either sets every order's status or, when it is 100, lets each order draw its own.
 */
package com.lorsavik.jzzs.data.repository.remote;

import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.InvoiceModel;
import com.lorsavik.jzzs.data.model.LogisticAddressModel;
import com.lorsavik.jzzs.data.model.OrdersGoodsModel;
import com.lorsavik.jzzs.data.model.OrdersModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.data.repository.base.OrdersModelRepository;
import com.lorsavik.jzzs.util.TimeUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class OrdersModelRemoteRepository implements OrdersModelRepository {
    @Override
    public Flowable<List<OrdersModel>> lists(String userId,
                                             final int page, final int count, int type) {
        List<OrdersModel> data = new ArrayList<>();
        // Order ids are the loop index as text, so page 1 with count 10 gives ids "10" to "19".
        int start = page * count;
        for (int i = start; i < start + count; i++) {
            OrdersModel ordersModel = new OrdersModel();
            ordersModel.setOrdersId(i + "");
            if (type == 100) {
                // Math.random() lies in [0, 1), so multiplying by 4 and casting gives a status of
                // 0, 1, 2 or 3.
                ordersModel.setOrdersStatus((int) (Math.random() * 4));
            } else {
                ordersModel.setOrdersStatus(type);
            }
            ordersModel.setShopModel(new ShopModel());
            List<OrdersGoodsModel> orderGoods = new ArrayList<>();
            // the bound is drawn anew on every check
            for (int j = 0; j < (int) (Math.random() * 10) + 1; j++) {
                OrdersGoodsModel ordersGoodsModel = new OrdersGoodsModel();
                ordersGoodsModel.setCounts(j);
                ordersGoodsModel.setOldPrice(j);
                // Each line copies the order id set above, so the id must be assigned before this
                // loop runs.
                ordersGoodsModel.setOrdersId(ordersModel.getOrdersId());
                List<String> specData = new ArrayList<>();
                specData.add("规格1");
                specData.add("规格2");
                specData.add("规格3");
                List<String> colorData = new ArrayList<>();
                colorData.add("颜色1");
                colorData.add("颜色2");
                colorData.add("颜色3");
                ordersGoodsModel.setGoodsModel(new GoodsModel());
                ordersGoodsModel.setCheckColor(colorData.get(j % colorData.size()));
                ordersGoodsModel.setCheckType(specData.get(j % specData.size()));
                orderGoods.add(ordersGoodsModel);
            }
            ordersModel.setGoodsModelList(orderGoods);
            LogisticAddressModel l = new LogisticAddressModel();
            l.setName("名字" + i);
            l.setPhone("电话" + i);
            l.setArea(i + "省 " + i + "市 " + i + "区");
            l.setAddressDetail("详细地址" + i);
            l.setPostCode(i);
            ordersModel.setLogisticAddressModel(l);
            // Every order points at the same InvoiceModel.DEFAULT_INVOICE_MODEL instance.
            ordersModel.setInvoiceModel(InvoiceModel.DEFAULT_INVOICE_MODEL);
            ordersModel.setCreateTime(TimeUtil.getNowString());
            ordersModel.setSendLogistics("顺丰物流");
            ordersModel.setPayMethod(1);
            ordersModel.setTransportAmount(0);
            data.add(ordersModel);

        }
        return Flowable.just(data);
    }
}

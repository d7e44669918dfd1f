/*
 * Binds each ordered goods line into a row that shows the goods image, goods name, chosen type,
 * quantity and price. Tapping the row opens the goods detail screen. It passes a bundle with the
 * goods record and a small shop record built from the goods' own store id and shop name.
 */
package com.lorsavik.jzzs.presentation.adapter;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.OrdersGoodsModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.presentation.ui.shop.ShopGoodsInfoActivity;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;

import java.util.List;

public class OrdersInfoAdapter extends BaseQuickAdapter<OrdersGoodsModel,BaseViewHolder> {

    public OrdersInfoAdapter(List<OrdersGoodsModel> data) {
        super(R.layout.item_orders_info_goods_info,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrdersGoodsModel item) {
        ImgLoadUtil.loadBitmap(item.getGoodsModel().getImgUrl(), helper.getView(R.id.iv_item_orders_info_goods_img));
        helper.setText(R.id.tv_item_orders_info_goods_desc,item.getGoodsModel().getGoodsName());

        String checkColor = item.getCheckColor();
        if (checkColor!=null && checkColor.length()>0){
        }
        helper.setText(R.id.tv_item_orders_info_goods_type,item.getCheckType());
        helper.setText(R.id.tv_item_orders_info_goods_count,"X"+item.getCounts());
        // This is the goods model's price, formatted by Tools.saveTwoNumber, and is not multiplied
        // by the count shown beside it.
        helper.setText(R.id.tv_item_orders_info_goods_sales,"￥"+Tools.saveTwoNumber(item.getGoodsModel().getPrice()));

        helper.setOnClickListener(R.id.ll_order_goods_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached only to ll_order_goods_info, so this single case is the
                // one that runs.
                switch (v.getId()){
                    case R.id.ll_order_goods_info:
                        GoodsModel goodsModel = item.getGoodsModel();
                        // Only the shop id and name are filled, so the detail screen gets no other
                        // shop fields from this row.
                        ShopModel shopModel = new ShopModel();
                        shopModel.setShopId(goodsModel.getStoreId());
                        shopModel.setShopName(goodsModel.getShopName());

                        Bundle bundle = new Bundle();
                        // ShopCartAdapter opens the same screen with the same two keys, so both
                        // places must keep them in step.
                        bundle.putParcelable("goods_model",goodsModel);
                        bundle.putParcelable("shop_model",shopModel);

                        Util.startActivity(ShopGoodsInfoActivity.class,bundle);
                        break;
                }
            }
        });
    }
}

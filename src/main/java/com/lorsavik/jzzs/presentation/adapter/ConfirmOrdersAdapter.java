/*
 * Renders the order confirmation screen as one row per shop. The outer adapter shows the shop name
 * and fills a nested RecyclerView with that order's goods. The inner ConfirmOrdersGoodsAdapter
 * shows each item's image, name, type, old price and count.
 */
package com.lorsavik.jzzs.presentation.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.OrdersGoodsModel;
import com.lorsavik.jzzs.data.model.OrdersModel;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.Tools;

import java.util.List;

public class ConfirmOrdersAdapter extends BaseQuickAdapter<OrdersModel, BaseViewHolder> {

    public ConfirmOrdersAdapter(List<OrdersModel> data) {
        super(R.layout.item_confirm_orders_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrdersModel item) {
        helper.setText(R.id.tv_item_confirm_orders_common, item.getShopModel().getShopName());
        // Each bind gives the nested list a new layout manager and adapter, replacing whatever a
        // recycled row held. Fixed size is off because the list's height varies with the number of
        // goods.
        RecyclerView view = helper.getView(R.id.rv_item_confirm_orders_common);
        view.setHasFixedSize(false);
        view.setLayoutManager(new LinearLayoutManager(mContext));
        view.setAdapter(new ConfirmOrdersGoodsAdapter(item.getGoodsModelList()));
    }

    class ConfirmOrdersGoodsAdapter extends BaseQuickAdapter<OrdersGoodsModel, BaseViewHolder> {

        public ConfirmOrdersGoodsAdapter(List<OrdersGoodsModel> data) {
            super(R.layout.item_confirm_orders_goods_info, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrdersGoodsModel item) {
            // getGoodsModel must not return null, since its image URL and name are read straight
            // away.
            GoodsModel goodsModel = item.getGoodsModel();
            ImgLoadUtil.loadBitmap(goodsModel.getImgUrl(), helper.getView(R.id.iv_item_confirm_orders_goods_img));
            helper.setText(R.id.tv_item_confirm_orders_goods_desc, goodsModel.getGoodsName());
            String checkColor = item.getCheckColor();
            if (null != checkColor && !checkColor.equals("null")) {
                if (checkColor.length() > 0) {

                }
            }
            // Appending "" turns the value into a String. If it is an int, passing it bare would
            // pick the setText overload that takes a string resource id.
            helper.setText(R.id.tv_item_confirm_orders_goods_type, item.getCheckType() + "");
            // The price gets the fullwidth yen sign prefix, then the old price as formatted by
            // Tools.saveTwoNumber.
            helper.setText(R.id.tv_goods_collection_sales, "\uffe5" + Tools.saveTwoNumber(item.getOldPrice()));
            // The count is shown with an X prefix; for example, 3 becomes "X3".
            helper.setText(R.id.tv_item_confirm_orders_goods_count, "X" + item.getCounts());
        }
    }

}

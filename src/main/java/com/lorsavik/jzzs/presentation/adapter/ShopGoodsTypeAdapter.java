/*
 * Binds a list of goods-type items to a one-text row layout, putting each item's description into
 * the row's text view; it keeps no state beyond the data list.
 */
package com.lorsavik.jzzs.presentation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.ShopGoodsTypeModel;

import java.util.List;

public class ShopGoodsTypeAdapter extends BaseQuickAdapter<ShopGoodsTypeModel, BaseViewHolder> {

    public ShopGoodsTypeAdapter(List<ShopGoodsTypeModel> data) {
        super(R.layout.item_shop_goods_type_common, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGoodsTypeModel item) {
        helper.setText(R.id.tv_item_shop_goods_type_common, item.getDesc());
    }
}

/*
 * Binds each GoodsModel to a tile-style row with the same view ids and texts as GoodsListAdapter,
 * but without the app-icon fallback for an empty image URL.
 */
package com.lorsavik.jzzs.presentation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;

import java.util.List;

public class GoodsTileAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    public GoodsTileAdapter(List<GoodsModel> data) {
        super(R.layout.item_classification_info_common_tile, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        ImgLoadUtil.loadBitmap(item.getImgUrl(), helper.getView(R.id.iv_classification_info_goods_img));
        helper.setText(R.id.tv_classification_info_goods_desc, item.getGoodsName());
        // The price shown is getNowPrice with the fullwidth yen sign, and the sales count is
        // formatted through the same string resource as the list layout.
        helper.setText(R.id.tv_classification_info_goods_price, "\uffe5" + Tools.saveTwoNumber(item.getNowPrice()));
        helper.setText(R.id.tv_classification_info_goods_sales, String.format(Util.getString(R.string.clinch_a_deal_the_63_pens), item.getSales()));
    }

}

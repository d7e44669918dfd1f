/*
 * Binds each GoodsModel to a list-style row: the image, or the app icon if there is no URL, the
 * name, the current price and the sales count.
 */
package com.lorsavik.jzzs.presentation.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    public GoodsListAdapter(List<GoodsModel> data) {
        super(R.layout.item_classification_info_common_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        String imgUrl = item.getImgUrl();
        // A null or empty URL sets app_icon explicitly, so a recycled row cannot keep another
        // product's picture.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.length() > 0) {
            ImgLoadUtil.loadBitmap(imgUrl, helper.getView(R.id.iv_classification_info_goods_img));
        } else {
            helper.setImageResource(R.id.iv_classification_info_goods_img, R.mipmap.app_icon);
        }
        helper.setText(R.id.tv_classification_info_goods_desc, item.getGoodsName());
        // The current price, not the old one, is shown after the fullwidth yen sign, as formatted
        // by Tools.saveTwoNumber.
        helper.setText(R.id.tv_classification_info_goods_price, "\uffe5" + Tools.saveTwoNumber(item.getNowPrice()));
        // The sales count is substituted into the clinch_a_deal_the_63_pens string resource with
        // String.format.
        helper.setText(R.id.tv_classification_info_goods_sales, String.format(Util.getString(R.string.clinch_a_deal_the_63_pens), item.getSales()));
    }

}

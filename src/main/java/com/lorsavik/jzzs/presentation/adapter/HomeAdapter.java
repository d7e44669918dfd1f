/*
 * Fills each item_home_product row from a GoodsModel: the image comes from its URL or falls back
 * to the app icon, then the name, a currency-prefixed price and a sales line are set. The base
 * adapter inflates and recycles the rows and calls convert once for each visible item.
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

public class HomeAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    public HomeAdapter(List<GoodsModel> data) {
        super(R.layout.item_home_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        String imgUrl = item.getImgUrl();
        // A null or empty URL shows the bundled app icon instead of calling the image loader.
        if (TextUtils.isEmpty(imgUrl) || imgUrl.length() <= 0) {
            helper.setImageResource(R.id.iv_classification_info_goods_img, R.mipmap.app_icon);
        } else {
            ImgLoadUtil.loadBitmap(imgUrl, helper.getView(R.id.iv_classification_info_goods_img));
        }
        helper.setText(R.id.tv_classification_info_goods_desc, item.getGoodsName());
        helper.setText(R.id.tv_classification_info_goods_price,"\uFFE5"+ Tools.saveTwoNumber(item.getNowPrice()));
        String sales = Util.getString(R.string.clinch_a_deal_the_63_pens);
        // The string resource is a format pattern that takes the sales count as its argument.
        sales = String.format(sales, item.getSales());
        helper.setText(R.id.tv_classification_info_goods_sales, sales);
    }
}

/*
 * Lists shop entries as rows built only from the entry's first goods. Each row shows that goods'
 * image, or the app icon when the URL is empty, plus the shop name, goods name, current price and
 * a sold-count label. Every ShopModel must hold at least one goods, since the first one is read
 * without a check.
 */
package com.lorsavik.jzzs.presentation.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.Tools;

import java.util.List;

/**
 * 商城商品模块
 */

public class ShopAdapter extends BaseQuickAdapter<ShopModel,BaseViewHolder> {

    public ShopAdapter(List<ShopModel> data) {
        super(R.layout.item_shop_common,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopModel item) {
        GoodsModel goodsModel = item.getGoodsModels().get(0);

        String imgUrl = goodsModel.getImgUrl();
        // TextUtils.isEmpty already covers both null and "", so any missing URL falls back to the
        // bundled app icon.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.length()>0){
            ImgLoadUtil.loadBitmap(imgUrl, helper.getView(R.id.iv_shop_icon));
        } else {
            helper.setImageResource(R.id.iv_shop_icon,R.mipmap.app_icon);
        }

        // The goods name goes into the view named for the location, and the sales count follows
        // the sold label.
        helper.setText(R.id.tv_shop_name,goodsModel.getShopName())
                .setText(R.id.tv_shop_location,goodsModel.getGoodsName())
                .setText(R.id.tv_shop_price,"￥"+Tools.saveTwoNumber(goodsModel.getNowPrice()))
                .setText(R.id.tv_shop_contact,"已售"+goodsModel.getSales());
    }
}

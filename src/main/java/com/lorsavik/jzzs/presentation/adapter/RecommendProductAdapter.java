/*
 * Shows goods as image-only rows: each bind loads the item's image URL into the row's product
 * view, with no text and no click handling of its own.
 */
package com.lorsavik.jzzs.presentation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.util.ImgLoadUtil;

import java.util.List;

public class RecommendProductAdapter extends BaseQuickAdapter<GoodsModel,BaseViewHolder> {

    public RecommendProductAdapter(List<GoodsModel> data) {
        super(R.layout.item_recommend_product,data);
    }



    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        ImgLoadUtil.loadBitmap(item.getImgUrl(), helper.getView(R.id.iv_product));
    }
}

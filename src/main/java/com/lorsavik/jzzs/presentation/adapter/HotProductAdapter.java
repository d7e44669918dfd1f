/*
 * Binds each ClassificationModel to an item_hot_product row: the classification name fills the
 * text view, and its image URL goes as is to ImgLoadUtil for the product image.
 */
package com.lorsavik.jzzs.presentation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.ClassificationModel;
import com.lorsavik.jzzs.util.ImgLoadUtil;

import java.util.List;

public class HotProductAdapter extends BaseQuickAdapter<ClassificationModel, BaseViewHolder> {
    public HotProductAdapter(List<ClassificationModel> data) {
        super(R.layout.item_hot_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassificationModel item) {
        helper.setText(R.id.tv_product_name, item.getClassificationName());
        ImgLoadUtil.loadBitmap(item.getImgUrl(), helper.getView(R.id.product_img));
    }
}

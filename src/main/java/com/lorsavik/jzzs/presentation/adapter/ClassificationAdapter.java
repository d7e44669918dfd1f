/*
 * Binds each ClassificationModel to an item_classification_common row, showing its name and either
 * the icon loaded from its URL or the app icon.
 */
package com.lorsavik.jzzs.presentation.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.ClassificationModel;
import com.lorsavik.jzzs.util.ImgLoadUtil;

import java.util.List;

public class ClassificationAdapter extends BaseQuickAdapter<ClassificationModel, BaseViewHolder> {

    public ClassificationAdapter(List<ClassificationModel> data) {
        super(R.layout.item_classification_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassificationModel item) {
        String imgUrl = item.getImgUrl();
        // A null or empty URL sets app_icon explicitly, so a recycled row cannot keep the previous
        // item's loaded picture.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.length() > 0) {
            ImgLoadUtil.loadBitmap(imgUrl, helper.getView(R.id.iv_classification_icon));
        } else {
            helper.setImageResource(R.id.iv_classification_icon, R.mipmap.app_icon);
        }
        helper.setText(R.id.tv_classification_name, item.getClassificationName());
    }

}

/*
 * Binds each DecorationModel to an item_decoration_common row, showing its title and loading its
 * image URL.
 */
package com.lorsavik.jzzs.presentation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.DecorationModel;
import com.lorsavik.jzzs.util.ImgLoadUtil;

import java.util.List;

public class DecorationAdapter extends BaseQuickAdapter<DecorationModel, BaseViewHolder> {

    public DecorationAdapter(List<DecorationModel> data) {
        super(R.layout.item_decoration_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DecorationModel item) {
        helper.setText(R.id.tv_decoration, item.getTitle());
        // Unlike ClassificationAdapter, there is no fallback image for an empty URL.
        ImgLoadUtil.loadBitmap(item.getImgUrl(), helper.getView(R.id.iv_decoration));
    }

}

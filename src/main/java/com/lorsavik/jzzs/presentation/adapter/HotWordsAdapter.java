/*
 * Shows each HotWordModel's keyword as one text item in item_hot_words; the base adapter calls
 * convert for each visible row, and convert only sets that text.
 */
package com.lorsavik.jzzs.presentation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.HotWordModel;

import java.util.List;

public class HotWordsAdapter extends BaseQuickAdapter<HotWordModel, BaseViewHolder> {
    public HotWordsAdapter(List<HotWordModel> data) {
        super(R.layout.item_hot_words, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotWordModel item) {
        helper.setText(R.id.tv_hot_name, item.getKeyword());
    }
}

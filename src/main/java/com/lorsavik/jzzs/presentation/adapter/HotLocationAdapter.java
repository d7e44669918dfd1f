/*
 * Shows each LocationModel's name as a single text row in item_hot_location_text; the base adapter
 * handles inflation and recycling, and convert only sets that text.
 */
package com.lorsavik.jzzs.presentation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.LocationModel;

import java.util.List;

public class HotLocationAdapter extends BaseQuickAdapter<LocationModel, BaseViewHolder> {
    public HotLocationAdapter(List<LocationModel> data) {
        super(R.layout.item_hot_location_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationModel item) {
        helper.setText(R.id.tv_item_hot_location_text, item.getName());
    }
}

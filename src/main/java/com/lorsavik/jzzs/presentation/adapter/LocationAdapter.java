package com.lorsavik.jzzs.presentation.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.LocationSectionModel;

import java.util.List;

public class LocationAdapter extends BaseSectionQuickAdapter<LocationSectionModel, BaseViewHolder> {
    private List<LocationSectionModel> mData;

    public LocationAdapter(List<LocationSectionModel> data) {
        super(R.layout.item_location_common, R.layout.item_location_section_header, data);
        this.mData = data;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LocationSectionModel item) {
        helper.setText(R.id.tv_item_location_section_header, item.header);
        // Headers are made unclickable so that only location rows respond to taps.
        helper.itemView.setClickable(false);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationSectionModel item) {
        helper.setText(R.id.tv_item_location_common, item.t.getName());
    }

    /**
     * Returns the list position (after the header view) of the first header whose upper-cased
     * first character equals chooseStr's first character, or -1. chooseStr must be non-empty and
     * is not upper-cased here. The loop stops before the last item.
     */
    public int getPositionForSection(String chooseStr) {
        char s= chooseStr.charAt(0);
        for (int i = 0; i < getItemCount() - 1; i++) {
            if (mData.get(i).isHeader) {
                if (mData.get(i).header.toUpperCase().charAt(0) == s) {
                    return i + getHeaderLayoutCount();
                }
            }
        }
        return -1;
    }
}

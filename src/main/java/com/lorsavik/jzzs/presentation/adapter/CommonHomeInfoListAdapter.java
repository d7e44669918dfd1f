/*
 * Binds each HomeInfoModel to an item_home_info_common row: image, title, description and time.
 */
package com.lorsavik.jzzs.presentation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.HomeInfoModel;
import com.lorsavik.jzzs.util.ImgLoadUtil;

import java.util.List;

public class CommonHomeInfoListAdapter extends BaseQuickAdapter<HomeInfoModel, BaseViewHolder> {

    public CommonHomeInfoListAdapter(List<HomeInfoModel> data) {
        super(R.layout.item_home_info_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeInfoModel item) {
        // The URL is passed without the empty check ClassificationAdapter uses; what happens with
        // a null or empty value is up to ImgLoadUtil.
        ImgLoadUtil.loadBitmap(item.getImgUrl(), helper.getView(R.id.iv_item_home_info));
        helper.setText(R.id.tv_item_home_info_title, item.getTitle());
        helper.setText(R.id.tv_item_home_info_desc, item.getDesc());
        helper.setText(R.id.tv_item_home_info_time, item.getTime());
    }

}

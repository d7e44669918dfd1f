/*
 * Binds a discussion entry: the author's name and icon, the text, the time and up to three
 * attached images. getUserModel and getImgList are read without null checks, so both must be
 * present.
 */
package com.lorsavik.jzzs.presentation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.DiscussModel;
import com.lorsavik.jzzs.util.ImgLoadUtil;

import java.util.List;

public class DiscussAdapter extends BaseQuickAdapter<DiscussModel, BaseViewHolder> {

    public DiscussAdapter(List<DiscussModel> data) {
        super(R.layout.item_discuss_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscussModel item) {
        helper.setText(R.id.tv_item_discuss_common_user_name, item.getUserModel().getUserName());
        helper.setText(R.id.tv_item_discuss_common_desc, item.getDesc());
        helper.setText(R.id.tv_item_discuss_common_time, item.getTime());
        String iconUrl = item.getUserModel().getUserIcon();
        // A null or empty icon URL shows default_head, so a recycled row never keeps another
        // author's face.
        if (iconUrl != null && iconUrl.length() > 0) {
            ImgLoadUtil.loadBitmap(iconUrl, helper.getView(R.id.iv_item_discuss_common_user_icon));
        } else {
            helper.setImageResource(R.id.iv_item_discuss_common_user_icon, R.drawable.default_head);
        }
        // setGone with false hides a view. All three slots are hidden first so a reused row that
        // showed more images has no stale ones; the loop then reveals one slot per image.
        helper.setGone(R.id.iv_item_discuss_common_1, false);
        helper.setGone(R.id.iv_item_discuss_common_2, false);
        helper.setGone(R.id.iv_item_discuss_common_3, false);
        // Only the first three images get a slot. Five images fill slots 1 to 3 and skip the last
        // two; an empty list leaves all three hidden.
        for (int i = 0; i < item.getImgList().size(); i++) {
            if (i == 0) {
                helper.setGone(R.id.iv_item_discuss_common_1, true);
                ImgLoadUtil.loadBitmap(item.getImgList().get(i), helper.getView(R.id.iv_item_discuss_common_1));
            } else if (i == 1) {
                helper.setGone(R.id.iv_item_discuss_common_2, true);
                ImgLoadUtil.loadBitmap(item.getImgList().get(i), helper.getView(R.id.iv_item_discuss_common_2));
            } else if (i == 2) {
                helper.setGone(R.id.iv_item_discuss_common_3, true);
                ImgLoadUtil.loadBitmap(item.getImgList().get(i), helper.getView(R.id.iv_item_discuss_common_3));
            }
        }
    }

}

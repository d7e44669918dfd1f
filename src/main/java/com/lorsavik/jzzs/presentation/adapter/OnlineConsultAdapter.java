/*
 * Shows a chat transcript in which each row holds both a user bubble and a server bubble, and only
 * the one that matches the message type is shown. The time line is filled from the message
 * timestamp on every row.
 */
package com.lorsavik.jzzs.presentation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.OnlineConsultModel;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.TimeUtil;

import java.util.List;

public class OnlineConsultAdapter extends BaseQuickAdapter<OnlineConsultModel, BaseViewHolder> {
    public OnlineConsultAdapter(List<OnlineConsultModel> data) {
        super(R.layout.item_online_consult_server, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineConsultModel item) {
        int type = item.getType();
        // Multiplying by 1000L does the math in long, so a value of 1,700,000,000 becomes
        // 1,700,000,000,000 without int overflow.
        helper.setText(R.id.tv_time, TimeUtil.getMDString(item.getDatetime() * 1000L));
        // Type 1 uses the user layout and any other value uses the server layout; both layouts are
        // set on every bind because rows are recycled.
        if (type == 1) {
            helper.setGone(R.id.server_layout, false);
            helper.setVisible(R.id.user_layout, true);
            // 头像加载
            // The user avatar falls back to default_head, while the server avatar below has no
            // fallback.
            ImgLoadUtil.loadBitmap(item.getHead_img(), helper.getView(R.id.user_head_img), R.drawable.default_head);
            helper.setText(R.id.tv_user_content, item.getContent());
        } else {
            helper.setVisible(R.id.server_layout, true);
            helper.setGone(R.id.user_layout, false);
            ImgLoadUtil.loadBitmap(item.getCust_img(), helper.getView(R.id.server_head_img));
            helper.setText(R.id.tv_server_content, item.getContent());
        }
    }
}

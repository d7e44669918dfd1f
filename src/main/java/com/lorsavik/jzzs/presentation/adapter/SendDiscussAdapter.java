/*
 * Builds the rows of a review form, one per ordered goods line. Each row shows the goods image,
 * name, type with colour, count and old price. It also has an editable review text and up to three
 * review-image slots. Typed text is written back into the item by a text watcher, so the list data
 * itself carries the reviews. Clicks on the three image slots are registered as child clicks for
 * the host to handle. setSendDiscussImgs picks how many slots show from the size of the item's
 * image list.
 */
package com.lorsavik.jzzs.presentation.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.DiscussGoodsModel;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.Tools;

import java.util.List;

public class SendDiscussAdapter extends BaseQuickAdapter<DiscussGoodsModel,BaseViewHolder> {


    public SendDiscussAdapter(List<DiscussGoodsModel> data) {
        super(R.layout.item_send_discuss_common,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscussGoodsModel item) {
        ImgLoadUtil.loadBitmap(item.getOrdersGoodsModel().getGoodsModel().getImgUrl(), helper.getView(R.id.iv_item_send_discuss_goods_img));
        helper.setText(R.id.tv_item_send_discuss_goods_desc,item.getOrdersGoodsModel().getGoodsModel().getGoodsName());

        // A null or empty colour becomes "", so for type "L" the text reads "L " with a trailing
        // space.
        String checkColor = item.getOrdersGoodsModel().getCheckColor();
        if (checkColor==null || checkColor.length()<=0){
            checkColor = "";
        }
        // The type comes from the goods model here, while the colour comes from the order line.
        helper.setText(R.id.tv__send_discuss_goods_type,item.getOrdersGoodsModel().getGoodsModel().getCheckType()+" "+checkColor);
        helper.setText(R.id.tv_item_send_discuss_goods_count,"X"+item.getOrdersGoodsModel().getCounts());
        // The price shown is the order line's old price.
        helper.setText(R.id.tv_item_send_discuss_goods_sales,"￥"+Tools.saveTwoNumber(item.getOrdersGoodsModel().getOldPrice()));

        // The field keeps one watcher, held in its tag. The one from the last bind is removed
        // first, so typing writes only into the row's current item.
        EditText content = helper.getView(R.id.et_send_discuss_content);
        content.removeTextChangedListener((TextWatcher) content.getTag());
        // An item with no text yet empties the field, which a reused row may still fill.
        if (item.getGoodsDiscuss() != null){
            // The text is set before the new watcher is added, so loading a row does not write
            // back into the item.
            helper.setText(R.id.et_send_discuss_content,item.getGoodsDiscuss());
        } else {
            helper.setText(R.id.et_send_discuss_content,"");
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text is stored on every edit, including an empty string once
                // the field is cleared.
                item.setGoodsDiscuss(s.toString());
            }
        };
        content.setTag(watcher);
        content.addTextChangedListener(watcher);

        // These register child clicks by view id, so the host's child click listener decides what
        // a tap on each image slot does.
        helper.addOnClickListener(R.id.iv_item_send_discuss_goods_img1);
        helper.addOnClickListener(R.id.iv_item_send_discuss_goods_img2);
        helper.addOnClickListener(R.id.iv_item_send_discuss_goods_img3);

        // Slot visibility is set on every bind, because a reused row may still show the slots of
        // its last item.
        setSendDiscussImgs(helper, item);
    }

    /**
     * With 1 image, slot 1 shows it, slot 2 shows the camera and slot 3 is hidden. With 2 images,
     * slots 1 and 2 show them and slot 3 shows the camera. With 3, all slots show images. Sizes
     * outside 1 to 3 show only slot 1 with the camera.
     */
    private void setSendDiscussImgs(BaseViewHolder helper, DiscussGoodsModel item) {
        switch (item.getGoodsDiscussImg().size()){
            case 1:
                initSendDiscussImageView(helper, true, true, false);
                ImgLoadUtil.loadBitmap(item.getGoodsDiscussImg().get(0), helper.getView(R.id.iv_item_send_discuss_goods_img1));
                ImgLoadUtil.loadBitmap(R.drawable.camera, helper.getView(R.id.iv_item_send_discuss_goods_img2));
                break;
            case 2:
                initSendDiscussImageView(helper, true, true, true);
                ImgLoadUtil.loadBitmap(item.getGoodsDiscussImg().get(0), helper.getView(R.id.iv_item_send_discuss_goods_img1));
                ImgLoadUtil.loadBitmap(item.getGoodsDiscussImg().get(1), helper.getView(R.id.iv_item_send_discuss_goods_img2));
                ImgLoadUtil.loadBitmap(R.drawable.camera, helper.getView(R.id.iv_item_send_discuss_goods_img3));
                break;
            case 3:
                initSendDiscussImageView(helper, true, true, true);
                ImgLoadUtil.loadBitmap(item.getGoodsDiscussImg().get(0), helper.getView(R.id.iv_item_send_discuss_goods_img1));
                ImgLoadUtil.loadBitmap(item.getGoodsDiscussImg().get(1), helper.getView(R.id.iv_item_send_discuss_goods_img2));
                ImgLoadUtil.loadBitmap(item.getGoodsDiscussImg().get(2), helper.getView(R.id.iv_item_send_discuss_goods_img3));
                break;
            default:
                initSendDiscussImageView(helper, true, false, false);
                ImgLoadUtil.loadBitmap(R.drawable.camera, helper.getView(R.id.iv_item_send_discuss_goods_img1));
        }
    }

    /**
     * true makes a slot visible, false sets it GONE so it takes no space.
     */
    public void initSendDiscussImageView(BaseViewHolder helper, boolean iv1, boolean iv2, boolean iv3) {
        helper.setGone(R.id.iv_item_send_discuss_goods_img1, iv1);
        helper.setGone(R.id.iv_item_send_discuss_goods_img2, iv2);
        helper.setGone(R.id.iv_item_send_discuss_goods_img3, iv3);
    }
}

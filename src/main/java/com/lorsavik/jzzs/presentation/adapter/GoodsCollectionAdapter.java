/*
 * Lists collected goods with a checkbox on each row and tracks the ticked items in checkedSet. The
 * checkbox listener updates the model's checked flag and the set together. Callers read the set
 * through getCheckedSet, and removeAllChecked drops those items from the adapter data, empties the
 * set and redraws.
 */
package com.lorsavik.jzzs.presentation.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsCollectionModel;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoodsCollectionAdapter extends BaseQuickAdapter<GoodsCollectionModel, BaseViewHolder> {

    /**
     * Only ticks made through the checkbox enter this set. An item whose flag is already true when
     * bound is not added, because the listener is attached after setChecked. Membership relies on
     * GoodsCollectionModel's equals and hashCode.
     */
    private Set<GoodsCollectionModel> checkedSet = new HashSet<>();

    public GoodsCollectionAdapter(List<GoodsCollectionModel> data) {
        super(R.layout.item_goods_collection_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsCollectionModel item) {
        ImgLoadUtil.loadBitmap(item.getGoodsModel().getImgUrl(), helper.getView(R.id.iv_goods_collection_img));
        helper.setText(R.id.tv_goods_collection_desc, item.getGoodsModel().getGoodsName());
        // Price is shown with the fullwidth yen sign prefix and formatted by Tools.saveTwoNumber.
        helper.setText(R.id.tv_goods_collection_price, "\uffe5" + Tools.saveTwoNumber(item.getGoodsModel().getPrice()));
        // The sales count is substituted into the clinch_a_deal_the_63_pens string resource by
        // String.format.
        helper.setText(R.id.tv_goods_collection_sales, String.format(Util.getString(R.string.clinch_a_deal_the_63_pens), item.getGoodsModel().getSales()));
        // The model's flag drives the checkbox. The listener below then keeps that flag and
        // checkedSet in step; a reused row's old listener is cleared first, so restoring the tick
        // changes no other item.
        helper.setOnCheckedChangeListener(R.id.cb_goods_collection_checked, null);
        helper.setChecked(R.id.cb_goods_collection_checked, item.isChecked());
        helper.setOnCheckedChangeListener(R.id.cb_goods_collection_checked, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setChecked(isChecked);
                if (isChecked) {
                    checkedSet.add(item);
                } else {
                    checkedSet.remove(item);
                }
            }
        });
    }

    /**
     * Returns the live set, not a copy, so changes a caller makes affect what removeAllChecked
     * deletes.
     */
    public Set<GoodsCollectionModel> getCheckedSet() {
        return checkedSet;
    }

    public void removeAllChecked() {
        // With nothing ticked, the method returns before any data change or redraw.
        if (getCheckedSet().size() == 0)
            return;
        // Rows are matched by equals against the set, so the set may be cleared only after this
        // removal.
        getData().removeAll(getCheckedSet());
        getCheckedSet().clear();
        notifyDataSetChanged();
    }

}

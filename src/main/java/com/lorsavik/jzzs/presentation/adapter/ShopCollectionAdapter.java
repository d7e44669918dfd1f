/*
 * Shows a list of collected shops, each row with an image, name, location, contact plus phone, and
 * a check box. Ticking a box updates both the item's own checked flag and a set kept by the
 * adapter. removeAllChecked then uses that set to drop those items from the data list and redraw.
 */
package com.lorsavik.jzzs.presentation.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.ShopCollectionModel;
import com.lorsavik.jzzs.util.ImgLoadUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShopCollectionAdapter extends BaseQuickAdapter<ShopCollectionModel, BaseViewHolder> {


    /**
     * Membership follows the model's equals and hashCode. Only items toggled through a row's box
     * enter it, so a model that arrives already flagged is absent until its box changes.
     */
    private Set<ShopCollectionModel> checkedSet = new HashSet<>();

    public ShopCollectionAdapter(List<ShopCollectionModel> data) {
        super(R.layout.item_shop_collection_common, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShopCollectionModel item) {
        ImgLoadUtil.loadBitmap(item.getShopModel().getImgUrl(), helper.getView(R.id.iv_shop_icon));
        helper.setText(R.id.tv_shop_name, item.getShopModel().getShopName());
        helper.setText(R.id.tv_shop_location, item.getShopModel().getShopLocation());
        helper.setText(R.id.tv_shop_contact,item.getShopModel().getShopContact()+" "+item.getShopModel().getShopPhone());
        // A reused row's old listener is cleared first, so restoring the tick changes no other item.
        helper.setOnCheckedChangeListener(R.id.cb_shop_collection_checked, null);
        helper.setChecked(R.id.cb_shop_collection_checked, item.isChecked());
        helper.setOnCheckedChangeListener(R.id.cb_shop_collection_checked, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writing the flag back to the model lets the next bind of this row restore the
                // same tick.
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
     * The live set is returned, so callers that change it change what removeAllChecked will
     * remove.
     */
    public Set<ShopCollectionModel> getCheckedSet() {
        return checkedSet;
    }

    public void removeAllChecked() {
        // With nothing ticked it returns before touching the data or refreshing the list.
        if (getCheckedSet().size() == 0) {
            return;
        }
        getData().removeAll(getCheckedSet());
        getCheckedSet().clear();
        notifyDataSetChanged();
    }
}

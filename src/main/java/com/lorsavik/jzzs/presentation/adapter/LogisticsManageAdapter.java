/*
 * Lists shipping address entries, each with a checkbox, and can delete every checked entry at
 * once. Toggling a checkbox sets the model's own flag and adds or removes that model in
 * checkedSet. removeAllChecked then drops exactly those models from the adapter's data and
 * redraws. getCheckedSet exposes the same live set, so changes a caller makes to it affect what
 * removeAllChecked deletes.
 */
package com.lorsavik.jzzs.presentation.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.LogisticManageModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LogisticsManageAdapter extends BaseQuickAdapter<LogisticManageModel, BaseViewHolder> {

    /**
     * Filled only by the checkbox listener in convert and emptied by removeAllChecked; as a
     * HashSet it matches models through their equals and hashCode.
     */
    private Set<LogisticManageModel> checkedSet = new HashSet<>();

    public LogisticsManageAdapter(List<LogisticManageModel> data) {
        super(R.layout.item_logistics_manage_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LogisticManageModel item) {
        String realName = item.getLogisticAddressModel().getName();
        String mobileName = item.getLogisticAddressModel().getPhone();
        StringBuilder addressInfoBuilder = new StringBuilder();
        // For area A, detail B and post code 100000 the text is A B，100000; the user line is the
        // name and the phone joined by the same fullwidth comma.
        addressInfoBuilder.append(item.getLogisticAddressModel().getArea()).append(" ");
        addressInfoBuilder.append(item.getLogisticAddressModel().getAddressDetail()).append("，");
        addressInfoBuilder.append(item.getLogisticAddressModel().getPostCode());
        helper.setText(R.id.tv_item_logistics_manage_common_user_info, realName + "，" + mobileName);
        helper.setText(R.id.tv_item_logistics_manage_common_address_info, addressInfoBuilder.toString());

        // The model's own flag drives the checkbox, so the state is restored when rows are
        // recycled. The old listener is cleared first, so restoring it changes no other model.
        helper.setOnCheckedChangeListener(R.id.cb_item_logistics_manage_common, null);
        helper.setChecked(R.id.cb_item_logistics_manage_common, item.isChecked());
        helper.setOnCheckedChangeListener(R.id.cb_item_logistics_manage_common, new CompoundButton.OnCheckedChangeListener() {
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

    public Set<LogisticManageModel> getCheckedSet() {
        return checkedSet;
    }

    public void removeAllChecked() {
        // With nothing checked it returns before notifyDataSetChanged, so no redraw happens.
        if (getCheckedSet().size() == 0) {
            return;
        }
        getData().removeAll(getCheckedSet());
        getCheckedSet().clear();
        notifyDataSetChanged();
    }
}

/*
 * Lets the user pick at most one category from a list of radio-button rows, and tapping the picked
 * one again clears the choice. select holds the picked list index, and mRadioButton holds the
 * button now showing the tick, so a new pick can untick it. Callers read the result through
 * getCheckCate.
 */
package com.lorsavik.jzzs.presentation.adapter;

import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsCateModel;

import java.util.List;

public class SelectCateAdapter extends BaseQuickAdapter<GoodsCateModel,BaseViewHolder> {

    /**
     * -1 means no category is picked; any other value is an index into mData.
     */
    private int select = -1;
    private RadioButton mRadioButton;
    private List<GoodsCateModel> mData;

    public SelectCateAdapter(List<GoodsCateModel> data) {
        super(R.layout.item_dialog_select_cate,data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCateModel item) {
        helper.setText(R.id.rb_cate_name,item.getCateName());
        // Rows are reused for other categories, so the tick is restored from select, and the
        // chosen row's current button is the one a later tap unchecks.
        helper.setChecked(R.id.rb_cate_name, helper.getLayoutPosition() == select);
        if (helper.getLayoutPosition() == select) mRadioButton = helper.getView(R.id.rb_cate_name);
        helper.setOnClickListener(R.id.rb_cate_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton rb = (RadioButton) v;

                int position = -1;
                // The tapped item's index is found by id over the whole list, not from the holder.
                // With duplicate ids the last match wins, and an id not in the list leaves -1.
                for (int i=0;i<mData.size();i++){
                    if (item.getId() == mData.get(i).getId()){
                        position = i;
                    }
                }

                // With select at 2, tapping row 2 unticks it and resets select to -1. Tapping row
                // 3 instead unticks the old button and sets select to 3.
                if (position == select){
                    rb.setChecked(false);
                    select = -1;
                } else {
                    if (select != -1) {
                        // The guard skips this when nothing was picked, because mRadioButton then
                        // need not point at any ticked button.
                        mRadioButton.setChecked(false);
                    }
                    select = position;
                }
                // The tapped button is recorded even when it was just unticked.
                mRadioButton = rb;
            }
        });
    }

    /**
     * Returns the picked index into the adapter's list, or -1 when nothing is picked.
     */
    public int getCheckCate(){
        return select;
    }
}

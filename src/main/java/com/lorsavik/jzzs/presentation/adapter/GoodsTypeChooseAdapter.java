/*
 * Supplies goods attribute options to an LmFlowLayout. Each GoodsAttrModel becomes an inflated
 * text item showing its attrname. The selection callbacks then color the item at a position white
 * when it is selected and black when it is not.
 */
package com.lorsavik.jzzs.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsAttrModel;
import com.lorsavik.jzzs.presentation.widgets.flowayout.LmFlowAdapter;
import com.lorsavik.jzzs.presentation.widgets.flowayout.LmFlowLayout;
import com.lorsavik.jzzs.presentation.widgets.flowayout.LmFlowView;

import java.util.List;

public class GoodsTypeChooseAdapter extends LmFlowAdapter<GoodsAttrModel> {

    /**
     * Kept only for reading colors in the selection callbacks; getItemView takes its inflater
     * context from the parent instead.
     */
    private Context mContext;

    public GoodsTypeChooseAdapter(Context context, List<GoodsAttrModel> dataList) {
        super(dataList);
        mContext = context;
    }

    @Override
    public View getItemView(LmFlowLayout parent, int position, GoodsAttrModel data) {
        // Inflating with a null parent means layout_ attributes on the item's root are not
        // applied. The holder is stored as the view's tag.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flow_view_text, null);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        viewHolder.setText(R.id.tv_flow_view_text, data.getAttrname());
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void onSelected(int position, LmFlowView itemContainer) {
        // The position is used directly as a child index of itemContainer, so children must follow
        // the data order. A null child makes the call do nothing.
        TextView textView = (TextView) itemContainer.getChildAt(position);
        if (textView == null)
            return;
        textView.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    @Override
    public void onUnSelected(int position, LmFlowView itemContainer) {
        TextView textView = (TextView) itemContainer.getChildAt(position);
        if (textView == null)
            return;
        textView.setTextColor(mContext.getResources().getColor(R.color.black));
    }

}

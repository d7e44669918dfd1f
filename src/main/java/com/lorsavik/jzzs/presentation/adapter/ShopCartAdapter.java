/*
 * Shows a shopping cart in sections: one header row per shop, followed by its goods rows. Each
 * goods row lets the user change the count by typing or with plus and minus buttons, shows the
 * line total, and has a tick. Ticked rows are kept both in checkedSet and in each model's
 * isChecked. Row ticks, setAllChecked and removeAllChecked change them. Count and tick changes
 * notify the host's OnItemDataUpdateListener so it can recompute totals. Header and goods taps
 * open shop or goods detail screens with parcelable models in a bundle.
 */
package com.lorsavik.jzzs.presentation.adapter;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.ShopCartModel;
import com.lorsavik.jzzs.data.model.ShopCartSectionModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.presentation.ui.shop.ShopGoodsInfoActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopInfoActivity;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.MoneyCalUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;
import com.lorsavik.jzzs.util.controlUtils.EditTextInputFilterUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 购物车
 */

public class ShopCartAdapter extends BaseSectionQuickAdapter<ShopCartSectionModel,BaseViewHolder> {


    /**
     * Holds the ticked goods rows. The tick listener and setAllChecked keep it matching each
     * model's isChecked.
     */
    Set<ShopCartSectionModel> checkedSet = new HashSet<>();
    /**
     * Optional; every call is guarded by a null check.
     */
    OnItemDataUpdateListener onItemDataUpdateListener;
    public ShopCartAdapter(List<ShopCartSectionModel> data) {
        super(R.layout.item_shop_cart_common,R.layout.item_shop_cart_section_header,data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ShopCartSectionModel item) {
        helper.setText(R.id.tv_shop_cart_section_header,item.header);
        helper.setText(R.id.tv_shop_cart_section_header_1,item.header);
        // Only the header at position 0 shows tv_shop_cart_section_header, and every later header
        // shows the _1 view instead. Only the first view gets the click that opens the shop
        // screen.
        helper.setGone(R.id.tv_shop_cart_section_header,helper.getLayoutPosition() == 0);
        helper.setGone(R.id.tv_shop_cart_section_header_1,helper.getLayoutPosition() != 0);

        helper.setOnClickListener(R.id.tv_shop_cart_section_header, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's t must carry a cart entry with its shop, since the shop screen is
                // opened from it.
                ShopModel shopModel = item.t.getShopModel();

                Bundle bundle = new Bundle();
                bundle.putParcelable("shop_model", shopModel);
                Util.startActivity(ShopInfoActivity.class, bundle);
            }
        });
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShopCartSectionModel item) {
        ImgLoadUtil.loadBitmap(item.t.getGoodsModel().getImgUrl(), helper.getView(R.id.iv_item_shop_cart_goods_img));

        helper.setText(R.id.tv_item_shop_cart_goods_name,item.t.getGoodsModel().getGoodsName());
        helper.setText(R.id.tv_item_shop_cart_goods_checked_type,item.t.getCheckType());

        EditText counts = helper.getView(R.id.et_item_shop_cart_counts);
        // The count at bind time is captured so the field can refill with it. For example, bound
        // with 3, the user clears the field and leaves it; the field shows 3 again, and the
        // watcher sets the count back to 3.
        final int counts1 = item.t.getCounts();
        int repCount = item.t.getGoodsModel().getRepositoryCount();
        if (repCount > Integer.MAX_VALUE){
            repCount = Integer.MAX_VALUE;
        }
        // Typed input is filtered with the bounds 1 and the goods' stock count.
        counts.setFilters(new InputFilter[]{new EditTextInputFilterUtil(1,repCount)});
        counts.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only losing focus with an empty field restores the bound count; any other text
                // is left as typed.
                if (!hasFocus){
                    EditText text = (EditText) v;
                    if (text.getText().toString()==null || text.getText().length()<=0){
                        text.setText(""+ counts1);
                    }
                }
            }
        });
        // The field keeps one watcher, held in its tag. The one from the last bind is removed
        // first, so a reused field writes counts only into the row's current item.
        counts.removeTextChangedListener((TextWatcher) counts.getTag());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                // Empty or non-positive text stores a count of 0. "5" stores 5.
                if (s1 != null && s1.length()>0 && Long.valueOf(s1) > 0){
                    item.t.setCounts(Integer.valueOf(s1));
                } else {
                    item.t.setCounts(0);
                }

                // The line total is nowPrice times the count; for example, 12.5 with count 3 gives
                // 37.5.
                double mul = MoneyCalUtil.mul(item.t.getGoodsModel().getNowPrice(), item.t.getCounts());
                helper.setText(R.id.tv_item_shop_cart_price,"￥"+ Tools.saveTwoNumber(mul));

                // Unticking here runs the tick listener, which takes the row out of checkedSet, so
                // a zero-count row never stays selected.
                if (item.t.getCounts() <= 0){
                    ((CompoundButton) helper.getView(R.id.cb_shop_cart_checked)).setChecked(false);
                }

                // Typed changes call both host callbacks, so totals and the select-all state are
                // both refreshed.
                if (onItemDataUpdateListener != null){
                    onItemDataUpdateListener.onItemDataUpdate();
                    onItemDataUpdateListener.onItemCheck();
                }
            }
        };
        counts.setTag(watcher);
        counts.addTextChangedListener(watcher);
        helper.setText(R.id.tv_item_shop_cart_price,"￥"+ Tools.saveTwoNumber(MoneyCalUtil.mul(item.t.getGoodsModel().getNowPrice(),item.t.getCounts())));
        // A reused row's old tick listener is cleared first, so neither the count set here nor
        // the restored tick changes the item it showed before.
        helper.setOnCheckedChangeListener(R.id.cb_shop_cart_checked, null);
        // Setting the text runs the watcher just added. It writes the same count back, redraws the
        // total and calls both host callbacks on every bind.
        helper.setText(R.id.et_item_shop_cart_counts,""+item.t.getCounts());
        helper.setChecked(R.id.cb_shop_cart_checked,item.isChecked);

        // The listener is attached after the tick is restored, so the restore does not add or
        // remove anything from checkedSet.
        helper.setOnCheckedChangeListener(R.id.cb_shop_cart_checked, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.isChecked = isChecked;
                if (isChecked){
                    checkedSet.add(item);
                } else {
                    checkedSet.remove(item);
                }

                if (onItemDataUpdateListener != null){
                    onItemDataUpdateListener.onItemDataUpdate();
                }
            }
        });

        // One listener serves four views and tells them apart by id.
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.tv_item_shop_cart_add:
                        //购买数量加一
                        if ((item.t.getCounts()+1) <= item.t.getGoodsModel().getRepositoryCount()){
                            item.t.setCounts(item.t.getCounts()+1);
                            double mul = MoneyCalUtil.mul(item.t.getGoodsModel().getNowPrice(), item.t.getCounts());
                            helper.setText(R.id.tv_item_shop_cart_price,"￥"+ Tools.saveTwoNumber(mul));
                            helper.setText(R.id.et_item_shop_cart_counts,""+item.t.getCounts());

                            if (onItemDataUpdateListener != null){
                                onItemDataUpdateListener.onItemDataUpdate();
                            }
                        } else {
                            ToastUtil.showShort(R.string.repository_less);
                        }
                        break;
                    case R.id.tv_item_shop_cart_desc:
                        //购买数量至少选择一个
                        if (item.t.getCounts() > 1){
                            item.t.setCounts(item.t.getCounts()-1);
                            double mul = MoneyCalUtil.mul(item.t.getGoodsModel().getNowPrice(), item.t.getCounts());
                            helper.setText(R.id.tv_item_shop_cart_price,"￥"+ Tools.saveTwoNumber(mul));
                            helper.setText(R.id.et_item_shop_cart_counts,""+item.t.getCounts());

                            if (onItemDataUpdateListener != null){
                                onItemDataUpdateListener.onItemDataUpdate();
                            }
                        } else {
                            ToastUtil.showShort(R.string.buy_at_least_one_goods);
                        }
                        break;
                    case R.id.cb_shop_cart_checked:
                        // The click arrives after the tick has toggled. A row with count 0 is
                        // unticked again at once, so it cannot be selected.
                        if (item.t.getCounts() <= 0){
                            ToastUtil.showShort(R.string.buy_at_least_one_goods);
                            ((CompoundButton) helper.getView(R.id.cb_shop_cart_checked)).setChecked(false);
                        }

                        if (onItemDataUpdateListener != null){
                            onItemDataUpdateListener.onItemCheck();
                        }
                        break;
                    case R.id.ll_goods_layout:
                        // Unlike the orders list, the shop record here is the cart entry's own
                        // model.
                        GoodsModel goodsModel = item.t.getGoodsModel();
                        ShopModel shopModel = item.t.getShopModel();

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("goods_model",goodsModel);
                        bundle.putParcelable("shop_model",shopModel);
                        Util.startActivity(ShopGoodsInfoActivity.class,bundle);

                        break;
                }
            }
        };

        helper.setOnClickListener(R.id.tv_item_shop_cart_add,itemClickListener);
        helper.setOnClickListener(R.id.tv_item_shop_cart_desc,itemClickListener);
        helper.setOnClickListener(R.id.cb_shop_cart_checked,itemClickListener);
        helper.setOnClickListener(R.id.ll_goods_layout,itemClickListener);
    }


    /**
     * Returns the adapter's own set, so changes made by a caller change the adapter's selection.
     */
    public Set<ShopCartSectionModel> getCheckedSet(){
        return checkedSet;
    }

    /**
     * Header rows are skipped, and only rows whose tick differs from isChecked are changed. Then
     * every row is redrawn so the boxes match. The host listener is not called here.
     */
    public void setAllChecked(boolean isChecked){
        List<ShopCartSectionModel> data = getData();
        for (ShopCartSectionModel model : data){
            if (!model.isHeader && isChecked && !model.isChecked){
                model.isChecked = true;
                checkedSet.add(model);
            } else if (!model.isHeader && !isChecked && model.isChecked){
                model.isChecked = false;
                checkedSet.remove(model);
            }
        }

        notifyItemRangeChanged(0,getItemCount());
    }

    /**
     * Removes every ticked row, then drops headers left with no goods. A header is empty when it
     * is last or directly followed by another header. For example, with H1, g1, H2, g2 and g2
     * ticked, the rows become H1, g1, H2, and H2 is dropped as last.
     */
    public void removeAllChecked() {
        if (getCheckedSet().size() == 0)
            return;

        getData().removeAll(getCheckedSet());
        getCheckedSet().clear();

        // drop section headers left without any goods below them
        List<ShopCartSectionModel> removes = new ArrayList<>();
        for (int i=0;i<getData().size();i++){
            if (i==getData().size()-1 && getData().get(i).isHeader){
                removes.add(getData().get(i));
            } else if (getData().get(i).isHeader && getData().get(i+1).isHeader){
                removes.add(getData().get(i));
            }
        }
        getData().removeAll(removes);
        // A full redraw is used because removals shift the positions of the rows that are left.
        notifyDataSetChanged();

        if (onItemDataUpdateListener != null){
            onItemDataUpdateListener.onItemDataUpdate();
        }
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops notifications.
     */
    public void setOnItemDataUpdateListener(OnItemDataUpdateListener onItemDataUpdateListener) {
        this.onItemDataUpdateListener = onItemDataUpdateListener;
    }

    /**
     * onItemDataUpdate follows count and tick changes. onItemCheck follows typed counts and clicks
     * on a tick, so the host can update selection state.
     */
    public interface OnItemDataUpdateListener{
        void onItemDataUpdate();
        void onItemCheck();
    }
}

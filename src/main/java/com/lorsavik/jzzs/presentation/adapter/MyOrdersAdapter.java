/*
 * Shows the user's orders, one card per OrdersModel. Each card has a checkbox, the shop name and
 * status, a nested list of the order's goods, the total count and amount, and a bottom bar of up
 * to four buttons chosen by the order status. Checked orders gather in checkedSet, so
 * removeAllChecked can delete them from the data. Tapping the shop header opens the shop page,
 * tapping any goods row opens the order detail page, and the bottom buttons report through the
 * adapter's child-click callback.
 */
package com.lorsavik.jzzs.presentation.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.OrdersGoodsModel;
import com.lorsavik.jzzs.data.model.OrdersModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.presentation.ui.order.OrdersInfoActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopInfoActivity;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.MoneyCalUtil;
import com.lorsavik.jzzs.util.OrdersUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyOrdersAdapter extends BaseQuickAdapter<OrdersModel, BaseViewHolder> {

    /**
     * Holds the orders checked through their checkbox; getAllChecked returns this same set, not a
     * copy.
     */
    private Set<OrdersModel> checkedSet = new HashSet<>();

    public MyOrdersAdapter(List<OrdersModel> data) {
        super(R.layout.item_my_orders_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrdersModel item) {
        // The checkbox is restored from the model's flag, and checkedSet mirrors the flags for
        // removeAllChecked. A reused row's old listener is cleared first, so no other order changes.
        helper.setOnCheckedChangeListener(R.id.cb_my_orders, null);
        helper.setChecked(R.id.cb_my_orders, item.isChecked());
        helper.setOnCheckedChangeListener(R.id.cb_my_orders, new CompoundButton.OnCheckedChangeListener() {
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

        helper.setText(R.id.tv_my_order_common_header_title, item.getShopModel().getShopName());
        helper.setText(R.id.tv_my_order_common_header_status, OrdersUtil.convertOrdersStatus(item.getOrdersStatus()));

        helper.setOnClickListener(R.id.ll_shop_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopModel shopModel = item.getShopModel();
                Bundle bundle = new Bundle();
                // The whole ShopModel goes into the bundle as a parcelable under the key
                // shop_model.
                bundle.putParcelable("shop_model", shopModel);
                Util.startActivity(ShopInfoActivity.class, bundle);
            }
        });


        // Counts add up across the goods lines; for example, lines with counts 2 and 3 give 5,
        // which fills the format string resource.
        int goodsCount = 0;
        for (OrdersGoodsModel model : item.getGoodsModelList()) {
            goodsCount += model.getCounts();
        }
        String totalCountOfGoods = Util.getString(R.string.total_counts_of_goods_68);
        totalCountOfGoods = String.format(totalCountOfGoods, goodsCount);
        helper.setText(R.id.tv_item_my_orders_stat_total_counts_of_goods, totalCountOfGoods);

        // Each line adds count times unit price through MoneyCalUtil; for example, 2 × 10.5 plus 1
        // × 3 gives 24, which is shown with a currency sign after Tools.saveTwoNumber.
        double amount = 0;
        for (OrdersGoodsModel model : item.getGoodsModelList()) {
            amount = MoneyCalUtil.add(amount, MoneyCalUtil.mul(model.getCounts(), model.getGoodsModel().getPrice()));
        }
        helper.setText(R.id.tv_item_my_orders_stat_amount_in_total, "\uFFE5" + Tools.saveTwoNumber(amount));

        RecyclerView rvMyOrders = helper.getView(R.id.rv_my_orders);
        // A new layout manager and a new nested adapter are built on every bind, so a recycled
        // card always shows the goods of the order it now holds.
        rvMyOrders.setLayoutManager(new LinearLayoutManager(mContext));
        rvMyOrders.setHasFixedSize(true);
        MyOrdersGoodsAdapter adapter = new MyOrdersGoodsAdapter(item.getGoodsModelList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any goods row opens the detail of the whole enclosing order; the clicked
                // position is not used, only the order id, status and evaluate status.
                Intent intent = new Intent(mContext, OrdersInfoActivity.class);
                intent.putExtra("order_id", item.getOrdersId());
                intent.putExtra("order_status", item.getOrdersStatus());
                intent.putExtra("evaluate_status", item.getEvaluateStatus());
                mContext.startActivity(intent);
            }
        });
        rvMyOrders.setAdapter(adapter);
        rvMyOrders.setFocusableInTouchMode(false);

        setOrdersCommonBottom(helper, item);
    }

    /**
     * Picks the bottom bar from the status: 0 shows only button 4, 1 and unknown values hide the
     * whole bar, 2 shows buttons 3 and 4, and 3 shows button 4 if the order is not yet evaluated,
     * else button 3. In this library setGone(id, true) makes a view visible and false removes it
     * from the layout, while setVisible(id, false) hides it but keeps its space. Each state that
     * shows the bar sets all four buttons again, since rows are reused.
     */
    private void setOrdersCommonBottom(BaseViewHolder helper, OrdersModel item) {
        switch (item.getOrdersStatus()) {
            case 0:
                // 待付款
                helper.setGone(R.id.ll_my_orders_common_bottom, true);
                helper.setVisible(R.id.btn_my_orders_common_bottom_1, false);
                helper.setVisible(R.id.btn_my_orders_common_bottom_2, false);
                helper.setVisible(R.id.btn_my_orders_common_bottom_3, false);
                helper.setVisible(R.id.btn_my_orders_common_bottom_4, true);
                helper.setText(R.id.btn_my_orders_common_bottom_4, R.string.go_to_the_payment);
                break;
            case 1:
                // 待发货
                helper.setGone(R.id.ll_my_orders_common_bottom, false);
                break;
            case 2:
                // 待收货
                helper.setGone(R.id.ll_my_orders_common_bottom, true);
                helper.setVisible(R.id.btn_my_orders_common_bottom_1, false);
                helper.setVisible(R.id.btn_my_orders_common_bottom_2, false);
                helper.setVisible(R.id.btn_my_orders_common_bottom_3, true);
                helper.setText(R.id.btn_my_orders_common_bottom_3, R.string.i_want_to_reminder);
                helper.setVisible(R.id.btn_my_orders_common_bottom_4, true);
                helper.setText(R.id.btn_my_orders_common_bottom_4, R.string.confirmation_of_goods_receipt);
                break;
            case 3:
                // 已完成
                helper.setGone(R.id.ll_my_orders_common_bottom, true);
                helper.setVisible(R.id.btn_my_orders_common_bottom_1, false);
                helper.setVisible(R.id.btn_my_orders_common_bottom_2, false);
                helper.setVisible(R.id.btn_my_orders_common_bottom_3, false);
                helper.setVisible(R.id.btn_my_orders_common_bottom_4, false);
                if (item.getEvaluateStatus() == 0) {
                    helper.setVisible(R.id.btn_my_orders_common_bottom_4, true);
                    helper.setText(R.id.btn_my_orders_common_bottom_4, R.string.i_want_to_evaluate);
                } else {
                    helper.setVisible(R.id.btn_my_orders_common_bottom_3, true);
                    helper.setText(R.id.btn_my_orders_common_bottom_3, R.string.already_evaluate);
                    // In the evaluated case button 4 is removed from the layout, not just hidden;
                    // cases 0 and 2 make it visible again through setVisible.
                    helper.setGone(R.id.btn_my_orders_common_bottom_4, false);
                }
                break;
            default:
                helper.setGone(R.id.ll_my_orders_common_bottom, false);
                break;
        }
        // All four buttons are registered for child clicks whatever their visibility, so the
        // caller's child-click listener must tell them apart by view id and order status.
        helper.addOnClickListener(R.id.btn_my_orders_common_bottom_1);
        helper.addOnClickListener(R.id.btn_my_orders_common_bottom_2);
        helper.addOnClickListener(R.id.btn_my_orders_common_bottom_3);
        helper.addOnClickListener(R.id.btn_my_orders_common_bottom_4);
    }

    public Set<OrdersModel> getAllChecked() {
        return checkedSet;
    }

    /**
     * Returns without a redraw when nothing is checked; otherwise it removes the checked orders
     * from the data, matched by equals, clears the set and redraws every row.
     */
    public void removeAllChecked() {
        if (checkedSet.size() == 0) {
            return;
        }
        getData().removeAll(checkedSet);
        checkedSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Binds one goods line of an order; the price shown is the unit price, while the outer card's
     * amount multiplies it by the count.
     */
    class MyOrdersGoodsAdapter extends BaseQuickAdapter<OrdersGoodsModel, BaseViewHolder> {
        public MyOrdersGoodsAdapter(List<OrdersGoodsModel> data) {
            super(R.layout.item_my_orders_goods_common, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrdersGoodsModel item) {
            ImgLoadUtil.loadBitmap(item.getGoodsModel().getImgUrl(), helper.getView(R.id.iv_item_my_orders_goods_img));
            helper.setText(R.id.tv_item_my_orders_goods_desc, item.getGoodsModel().getGoodsName());
            // Type and colour are joined by a single space, and the count shows as X followed by
            // the number, for example X2.
            helper.setText(R.id.tv_item_my_orders_goods_type, item.getCheckType() + " " + item.getCheckColor());
            helper.setText(R.id.tv_item_my_orders_goods_count, "X" + item.getCounts());
            helper.setText(R.id.tv_item_my_orders_goods_collection_sales, "\uFFE5" + Tools.saveTwoNumber(item.getGoodsModel().getPrice()));

        }
    }
}

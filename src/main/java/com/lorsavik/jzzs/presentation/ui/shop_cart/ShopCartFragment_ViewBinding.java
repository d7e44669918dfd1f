/*
 * ButterKnife binder for ShopCartFragment. The constructor looks up the toolbar, list, select-all
 * row, checkbox, two bottom-bar texts and the empty-cart text by id in the source view and assigns
 * them to the fragment's @BindView fields. unbind sets those same fields to null. Other views,
 * such as smart_refresh_layout, are looked up by the fragment itself.
 */
package com.lorsavik.jzzs.presentation.ui.shop_cart;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class ShopCartFragment_ViewBinding implements Unbinder {
  private ShopCartFragment target;

  @UiThread
  public ShopCartFragment_ViewBinding(ShopCartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id in the source view, and the quoted field name
    // identifies the field in ButterKnife's error when an id is missing or has the wrong view
    // type.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all_ll, "field 'llSelectAll'", LinearLayout.class);
    target.cbItemShopCartBottom = Utils.findRequiredViewAsType(source, R.id.cb_item_shop_cart_bottom, "field 'cbItemShopCartBottom'", CheckBox.class);
    target.tvItemShopCartBottomTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_cart_bottom_total_price, "field 'tvItemShopCartBottomTotalPrice'", TextView.class);
    target.tvItemShopCartBottomClearing = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_cart_bottom_clearing, "field 'tvItemShopCartBottomClearing'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_shopcar, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCartFragment target = this.target;
    // The target is kept only until the first unbind, so a repeated call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, any late callback in ShopCartFragment that touches these views needs
    // its getView() check to return early.
    target.commonToolBar = null;
    target.recyclerView = null;
    target.llSelectAll = null;
    target.cbItemShopCartBottom = null;
    target.tvItemShopCartBottomTotalPrice = null;
    target.tvItemShopCartBottomClearing = null;
    target.tvEmpty = null;
  }
}

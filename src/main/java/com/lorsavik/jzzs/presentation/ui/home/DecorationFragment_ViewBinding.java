/*
 * Binds five DecorationFragment views from its root: an icon, a name and a VIP image, plus the
 * list and its refresh layout. unbind nulls all five and throws if called twice.
 */
package com.lorsavik.jzzs.presentation.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment only between construction and unbind.
 */
public class DecorationFragment_ViewBinding implements Unbinder {
  private DecorationFragment target;

  public DecorationFragment_ViewBinding(DecorationFragment target, View source) {
    this.target = target;

    // The three item_shop_info views are looked up in the fragment's root, so they must be present
    // in that layout when binding runs, not only inside list rows created later.
    target.ivItemShopInfoIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_shop_info_icon, "field 'ivItemShopInfoIcon'", ImageView.class);
    target.tvItemShopInfoName = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_info_name, "field 'tvItemShopInfoName'", TextView.class);
    target.ivItemShopInfoVip = Utils.findRequiredViewAsType(source, R.id.iv_item_shop_info_vip, "field 'ivItemShopInfoVip'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The refresh layout is bound last; all five lookups must succeed, or binding fails.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DecorationFragment target = this.target;
    // Throws on a second unbind, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemShopInfoIcon = null;
    target.tvItemShopInfoName = null;
    target.ivItemShopInfoVip = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}

/*
 * Binds ShopGoodsTypeActivity's toolbar, list and refresh layout from its view tree, and clears
 * them in unbind.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the toolbar and the goods type list with its refresh layout.
 */
public class ShopGoodsTypeActivity_ViewBinding implements Unbinder {
  private ShopGoodsTypeActivity target;

  /**
   * Uses the window's decor view as the root, which requires the content view to be set first.
   */
  public ShopGoodsTypeActivity_ViewBinding(ShopGoodsTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopGoodsTypeActivity_ViewBinding(ShopGoodsTypeActivity target, View source) {
    this.target = target;

    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    // The list and refresh-layout ids here are recyclerView and smartRefreshLayout, not the
    // underscored ids used by the other screens, so this activity's layout must use these names.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopGoodsTypeActivity target = this.target;
    // Throws on a repeat call; otherwise nulls all three fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}

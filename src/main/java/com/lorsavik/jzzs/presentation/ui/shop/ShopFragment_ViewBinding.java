/*
 * Binds ShopFragment's toolbar, refresh layout, shop list and message text from the fragment's own
 * view tree, and releases them in unbind.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the toolbar, the shop list with its refresh layout, and the empty/error message.
 */
public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * Only this two-argument form exists here, so the caller passes the fragment's inflated root as
   * source.
   */
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Required like the others: a layout without tx_message or with another view type there makes
    // binding throw.
    target.txMessage = Utils.findRequiredViewAsType(source, R.id.tx_message, "field 'txMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // Throws if bindings are already cleared, then nulls the fragment's view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.txMessage = null;
  }
}

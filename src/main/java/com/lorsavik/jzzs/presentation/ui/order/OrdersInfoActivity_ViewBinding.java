/*
 * Binds OrdersInfoActivity's toolbar, list and refresh layout from the decor view or from a given
 * root, and nulls them once in unbind.
 */
package com.lorsavik.jzzs.presentation.ui.order;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the toolbar (id common_toolbar), list and refresh layout of OrdersInfoActivity.
 */
public class OrdersInfoActivity_ViewBinding implements Unbinder {
  private OrdersInfoActivity target;

  /**
   * Must run after setContentView, because all three lookups are required.
   */
  public OrdersInfoActivity_ViewBinding(OrdersInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrdersInfoActivity_ViewBinding(OrdersInfoActivity target, View source) {
    this.target = target;

    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolBar'", Toolbar.class);
    // The list and refresh layout use ids specific to this screen, rv_orders_info and
    // srl_orders_info.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_orders_info, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_orders_info, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrdersInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here.
    this.target = null;

    target.commonToolBar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}

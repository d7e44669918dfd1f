/*
 * Binds LogisticsManageActivity's toolbar, refresh layout, list and add button from its view tree,
 * and nulls them in unbind. Every lookup is required, so the layout must provide each id with the
 * matching view type.
 */
package com.lorsavik.jzzs.presentation.ui.vip;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the toolbar, refresh layout, list and add button of LogisticsManageActivity. The activity
 * sets the button's listener itself.
 */
public class LogisticsManageActivity_ViewBinding implements Unbinder {
  private LogisticsManageActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must be set before binding.
   */
  public LogisticsManageActivity_ViewBinding(LogisticsManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsManageActivity_ViewBinding(LogisticsManageActivity target, View source) {
    this.target = target;

    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A missing btn_add_address, or a view there that is not a Button, makes this throw, naming
    // mAddAddressBtn.
    target.mAddAddressBtn = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'mAddAddressBtn'", Button.class);
  }

  @Override
  public void unbind() {
    LogisticsManageActivity target = this.target;
    // Calling unbind twice throws. The first call clears the target reference and all four fields,
    // releasing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.mAddAddressBtn = null;
  }
}

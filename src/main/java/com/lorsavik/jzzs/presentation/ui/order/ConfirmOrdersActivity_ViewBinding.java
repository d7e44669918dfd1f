/*
 * Binds ConfirmOrdersActivity's three views into its fields. The one-argument constructor searches
 * the window's decor view, and the two-argument one searches any given root. unbind clears the
 * fields once and throws on a repeat.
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
 * Binds the toolbar, refresh layout and list of ConfirmOrdersActivity. The toolbar's id here is
 * tool_bar, not common_tool_bar.
 */
public class ConfirmOrdersActivity_ViewBinding implements Unbinder {
  private ConfirmOrdersActivity target;

  /**
   * Must run after setContentView, because the decor view is searched for required ids.
   */
  public ConfirmOrdersActivity_ViewBinding(ConfirmOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrdersActivity_ViewBinding(ConfirmOrdersActivity target, View source) {
    this.target = target;

    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'commonToolBar'", Toolbar.class);
    // The refresh layout and the list use the shared smart_refresh_layout and recycler_view ids.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrdersActivity target = this.target;
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}

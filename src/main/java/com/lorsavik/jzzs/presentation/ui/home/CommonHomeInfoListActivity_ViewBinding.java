/*
 * Writes the toolbar, SmartRefreshLayout and RecyclerView of CommonHomeInfoListActivity into its
 * fields by id. unbind sets them back to null exactly once.
 */
package com.lorsavik.jzzs.presentation.ui.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the activity only until unbind; the views themselves are not stored here.
 */
public class CommonHomeInfoListActivity_ViewBinding implements Unbinder {
  private CommonHomeInfoListActivity target;

  /**
   * Binds against the activity's decor view, so it must run after the content view is set.
   */
  public CommonHomeInfoListActivity_ViewBinding(CommonHomeInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonHomeInfoListActivity_ViewBinding(CommonHomeInfoListActivity target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing or wrongly typed view fails during
    // binding.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonHomeInfoListActivity target = this.target;
    // A repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}

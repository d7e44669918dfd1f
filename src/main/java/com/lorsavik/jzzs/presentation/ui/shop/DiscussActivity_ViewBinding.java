/*
 * Copies the toolbar, list and refresh-layout views from a view tree into DiscussActivity's
 * fields, and clears them again on unbind.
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
 * Binds the toolbar and the discuss list with its refresh layout.
 */
public class DiscussActivity_ViewBinding implements Unbinder {
  private DiscussActivity target;

  /**
   * Without a source view, the window's decor view is the root searched, so the activity's content
   * must already be set.
   */
  public DiscussActivity_ViewBinding(DiscussActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscussActivity_ViewBinding(DiscussActivity target, View source) {
    this.target = target;

    // Throws if the id is absent from the tree or the view is not of the given type, naming the
    // field in the message.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiscussActivity target = this.target;
    // A second unbind throws rather than passing silently; the fields are nulled so the activity
    // holds no views afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}

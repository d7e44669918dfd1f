/*
 * Binds GoodsCollectionActivity's toolbar, refresh layout, list and empty-state text from its view
 * tree, and nulls them in unbind. Each lookup is required, so every id must exist in the
 * activity's layout with the expected view type.
 */
package com.lorsavik.jzzs.presentation.ui.vip;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the toolbar, refresh layout, list and empty text of GoodsCollectionActivity.
 */
public class GoodsCollectionActivity_ViewBinding implements Unbinder {
  private GoodsCollectionActivity target;

  /**
   * Searches the window's decor view, which holds the activity's views only after its content view
   * is set.
   */
  public GoodsCollectionActivity_ViewBinding(GoodsCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCollectionActivity_ViewBinding(GoodsCollectionActivity target, View source) {
    this.target = target;

    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Like the other lookups, this throws with the field's name if empty_tv is missing or is not a
    // TextView.
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsCollectionActivity target = this.target;
    // Guards against a second unbind by throwing. It then nulls every bound field so the activity
    // no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.mEmptyTv = null;
  }
}

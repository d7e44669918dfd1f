/*
 * Binds ShopCollectionActivity's toolbar, refresh layout, list and empty-state text from its view
 * tree, and nulls them in unbind. Each lookup is required, so the layout must contain every id
 * with the expected type.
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
 * Binds the toolbar, refresh layout, list and empty text of ShopCollectionActivity.
 */
public class ShopCollectionActivity_ViewBinding implements Unbinder {
  private ShopCollectionActivity target;

  /**
   * Searches the window's decor view, which holds the activity's views only once its content view
   * is set.
   */
  public ShopCollectionActivity_ViewBinding(ShopCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCollectionActivity_ViewBinding(ShopCollectionActivity target, View source) {
    this.target = target;

    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Throws with the field's name if empty_tv is absent or is not a TextView.
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCollectionActivity target = this.target;
    // A repeat unbind throws. Otherwise the target reference and all four fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.mEmptyTv = null;
  }
}

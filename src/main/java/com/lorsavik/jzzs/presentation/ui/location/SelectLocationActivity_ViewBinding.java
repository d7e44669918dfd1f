/*
 * Binds SelectLocationActivity's search field, list, LmSideBar, refresh layout and toolbar, from
 * the window's decor view or from a given root. unbind nulls all five once and throws after that.
 */
package com.lorsavik.jzzs.presentation.ui.location;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.presentation.widgets.LmSideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  private SelectLocationActivity target;

  /**
   * Searches the whole window, so it must run after setContentView.
   */
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLocationActivity_ViewBinding(SelectLocationActivity target, View source) {
    this.target = target;

    target.etSearchBarEdit = Utils.findRequiredViewAsType(source, R.id.et_item_search_bar_edit, "field 'etSearchBarEdit'", EditText.class);
    // recyclerView comes from id tv_select_location_all, so the cast requires that id to belong to
    // a RecyclerView in the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tv_select_location_all, "field 'recyclerView'", RecyclerView.class);
    // LmSideBar is the app's own widget, so the cast ties this binding to that class.
    target.lmSideBar = Utils.findRequiredViewAsType(source, R.id.lm_sidebar, "field 'lmSideBar'", LmSideBar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_select_location, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The toolbar is looked up by cjtb_location, not by a shared toolbar id.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.cjtb_location, "field 'commonToolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SelectLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.etSearchBarEdit = null;
    target.recyclerView = null;
    target.lmSideBar = null;
    target.smartRefreshLayout = null;
    target.commonToolBar = null;
  }
}

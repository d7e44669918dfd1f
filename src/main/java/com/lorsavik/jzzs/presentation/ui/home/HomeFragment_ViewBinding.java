/*
 * Writes HomeFragment's toolbar and list into its fields and clears them in unbind, which throws
 * on a second call.
 */
package com.lorsavik.jzzs.presentation.ui.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // This layout spells its ids toolBar and recycle_view, unlike the common_tool_bar and
    // recycler_view of other screens.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'commonToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.recyclerView = null;
  }
}

/*
 * Binds three views of SendDiscussActivity, either from the window's decor view or from a given
 * root, and clears them once in unbind.
 */
package com.lorsavik.jzzs.presentation.ui.discuss;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the toolbar, the goods list and its refresh layout by id.
 */
public class SendDiscussActivity_ViewBinding implements Unbinder {
  private SendDiscussActivity target;

  /**
   * The one-argument form searches the whole window, so it must run after setContentView, or the
   * required lookups fail.
   */
  public SendDiscussActivity_ViewBinding(SendDiscussActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendDiscussActivity_ViewBinding(SendDiscussActivity target, View source) {
    this.target = target;

    // These ids (ctb_common_tb, rv_activity_send_discuss, srl_common) differ from those other
    // screens use, so the layout must keep these exact names.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.ctb_common_tb, "field 'commonToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_activity_send_discuss, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_common, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SendDiscussActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}

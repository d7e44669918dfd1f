/*
 * Assigns the activity's toolbar field from a view found under a source root, and clears it again
 * on unbind.
 */
package com.lorsavik.jzzs.presentation.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class CommonHomeInfoDetailActivity_ViewBinding implements Unbinder {
  private CommonHomeInfoDetailActivity target;

  @UiThread
  public CommonHomeInfoDetailActivity_ViewBinding(CommonHomeInfoDetailActivity target) {
    // When only the activity is given, the window's decor view is used as the root to search for
    // the toolbar id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonHomeInfoDetailActivity_ViewBinding(CommonHomeInfoDetailActivity target,
      View source) {
    this.target = target;

    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonHomeInfoDetailActivity target = this.target;
    // Because the first unbind clears target, a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
  }
}

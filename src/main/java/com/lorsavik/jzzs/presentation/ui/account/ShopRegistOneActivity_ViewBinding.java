/*
 * Binds the three annotated view fields of ShopRegistOneActivity by id and clears them again in
 * unbind.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class ShopRegistOneActivity_ViewBinding implements Unbinder {
  private ShopRegistOneActivity target;

  @UiThread
  public ShopRegistOneActivity_ViewBinding(ShopRegistOneActivity target) {
    // Uses the activity window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRegistOneActivity_ViewBinding(ShopRegistOneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the string names the
    // field in that message.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.mTvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply_btn, "field 'mTvApply'", TextView.class);
    target.mAgreement = Utils.findRequiredViewAsType(source, R.id.rb_agreement, "field 'mAgreement'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopRegistOneActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.mTvApply = null;
    target.mAgreement = null;
  }
}

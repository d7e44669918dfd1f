/*
 * Connects the shop registration step-two screen to its layout. The constructor finds eight views
 * by id under a root view and assigns them to the activity's fields; unbind clears them.
 * Utils.findRequiredViewAsType fails immediately if an id is missing or a view has another class,
 * so after binding ShopRegistTwoActivity uses its fields without null checks.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class ShopRegistTwoActivity_ViewBinding implements Unbinder {
  private ShopRegistTwoActivity target;

  /**
   * The one-argument form searches the whole window starting from the decor view. It therefore
   * needs the layout set first, as ShopRegistTwoActivity does by calling setContentView before
   * ButterKnife.bind.
   */
  @UiThread
  public ShopRegistTwoActivity_ViewBinding(ShopRegistTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRegistTwoActivity_ViewBinding(ShopRegistTwoActivity target, View source) {
    this.target = target;

    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.mUploadBtn = Utils.findRequiredViewAsType(source, R.id.tv_upload_btn, "field 'mUploadBtn'", TextView.class);
    target.mUploadPositiveBtn = Utils.findRequiredViewAsType(source, R.id.tv_upload_positive_btn, "field 'mUploadPositiveBtn'", TextView.class);
    target.mUploadNegativeBtn = Utils.findRequiredViewAsType(source, R.id.tv_upload_negative_btn, "field 'mUploadNegativeBtn'", TextView.class);
    target.mLicenseImg = Utils.findRequiredViewAsType(source, R.id.license_img, "field 'mLicenseImg'", ImageView.class);
    target.mPositiveImg = Utils.findRequiredViewAsType(source, R.id.identity_positive_img, "field 'mPositiveImg'", ImageView.class);
    target.mNegativeImg = Utils.findRequiredViewAsType(source, R.id.identity_negative_img, "field 'mNegativeImg'", ImageView.class);
    target.mNextStepBtn = Utils.findRequiredViewAsType(source, R.id.tv_next_step_btn, "field 'mNextStepBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopRegistTwoActivity target = this.target;
    // A cleared target marks the binding as already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.mUploadBtn = null;
    target.mUploadPositiveBtn = null;
    target.mUploadNegativeBtn = null;
    target.mLicenseImg = null;
    target.mPositiveImg = null;
    target.mNegativeImg = null;
    target.mNextStepBtn = null;
  }
}

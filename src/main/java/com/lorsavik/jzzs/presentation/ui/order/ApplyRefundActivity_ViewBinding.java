/*
 * Connects ApplyRefundActivity to its layout. It looks up each required view by ID under a root
 * view and stores it in the activity's matching field. unbind clears those fields and drops the
 * activity reference.
 */
package com.lorsavik.jzzs.presentation.ui.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type. The quoted
    // field name is what its error message reports.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.mTvNoRec = Utils.findRequiredViewAsType(source, R.id.tv_no_receive, "field 'mTvNoRec'", TextView.class);
    target.mTvRec = Utils.findRequiredViewAsType(source, R.id.tv_alread_receive, "field 'mTvRec'", TextView.class);
    target.mEtReasion = Utils.findRequiredViewAsType(source, R.id.et_refund_resion, "field 'mEtReasion'", EditText.class);
    target.mEtContract = Utils.findRequiredViewAsType(source, R.id.et_contract, "field 'mEtContract'", EditText.class);
    target.mEtContractWay = Utils.findRequiredViewAsType(source, R.id.et_contract_way, "field 'mEtContractWay'", EditText.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mConfirmBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ApplyRefundActivity target = this.target;
    // Unbinding is allowed once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer holds the activity
    // afterwards.
    this.target = null;

    target.commonToolBar = null;
    target.mTvNoRec = null;
    target.mTvRec = null;
    target.mEtReasion = null;
    target.mEtContract = null;
    target.mEtContractWay = null;
    target.mConfirmBtn = null;
  }
}

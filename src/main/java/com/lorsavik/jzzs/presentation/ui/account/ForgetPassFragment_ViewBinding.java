/*
 * Wires the forget-password layout to ForgetPassFragment by assigning four EditText fields and the
 * submit view by id. The submit and send-code views both get debounced listeners that call
 * onClick. unbind nulls the fields and removes both listeners, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class ForgetPassFragment_ViewBinding implements Unbinder {
  private ForgetPassFragment target;

  private View tvSubmitView;
  private View tvSendCodeView;

  public ForgetPassFragment_ViewBinding(final ForgetPassFragment target, View source) {
    this.target = target;

    View view;
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_pass_phone, "field 'mEdPhone'", EditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.et_forget_pass_verification_code, "field 'mEdCode'", EditText.class);
    target.mEdNewPwd = Utils.findRequiredViewAsType(source, R.id.et_forget_pass_new_pass, "field 'mEdNewPwd'", EditText.class);
    target.mEdAgainPwd = Utils.findRequiredViewAsType(source, R.id.et_forget_pass_new_pass_again, "field 'mEdAgainPwd'", EditText.class);
    // One lookup serves both the mSubmit field and its listener, and castView makes sure the view
    // is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.tv_submit, "field 'mSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The send-code view is only kept here for listener removal. The fragment sets its own
    // mSendCode from the root view.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "method 'onClick'");
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdPhone = null;
    target.mEdCode = null;
    target.mEdNewPwd = null;
    target.mEdAgainPwd = null;
    target.mSubmit = null;

    // Listeners are cleared through these stored views, so this must run before they are nulled.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
  }
}

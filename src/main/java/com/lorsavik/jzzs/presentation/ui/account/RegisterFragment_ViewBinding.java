/*
 * Fills RegisterFragment's four EditTexts and its verify-code Button from the given root. Clicks
 * on that button and on the confirm text go to onViewClicked through debounced listeners. The
 * button is both a field and a click target, so it is found once, cast, and kept for unbinding.
 * unbind clears the five fields, detaches both listeners and throws if called twice.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

/**
 * Holds the fragment and the two click views until unbind sets them to null.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View btnGetRegisterVerifyCodeView;
  private View tvConfirmTheRegisterView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'etRegisterName'", EditText.class);
    target.etRegisterPass = Utils.findRequiredViewAsType(source, R.id.et_register_pass, "field 'etRegisterPass'", EditText.class);
    target.etRegisterVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_register_verify_code, "field 'etRegisterVerifyCode'", EditText.class);
    // The description names both uses, so a missing id reports the field and the method together.
    view = Utils.findRequiredView(source, R.id.btn_get_register_verify_code, "field 'btnGetRegisterVerifyCode' and method 'onViewClicked'");
    // castView fails at bind time if the view with this id is not a Button.
    target.btnGetRegisterVerifyCode = Utils.castView(view, R.id.btn_get_register_verify_code, "field 'btnGetRegisterVerifyCode'", Button.class);
    btnGetRegisterVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_the_register, "method 'onViewClicked'");
    // The confirm view has no field in the fragment; only this binding keeps it, for unbind.
    tvConfirmTheRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegisterPhone = null;
    target.etRegisterName = null;
    target.etRegisterPass = null;
    target.etRegisterVerifyCode = null;
    // The button's field is cleared here, and its listener below through the separately kept
    // reference.
    target.btnGetRegisterVerifyCode = null;

    btnGetRegisterVerifyCodeView.setOnClickListener(null);
    btnGetRegisterVerifyCodeView = null;
    tvConfirmTheRegisterView.setOnClickListener(null);
    tvConfirmTheRegisterView = null;
  }
}

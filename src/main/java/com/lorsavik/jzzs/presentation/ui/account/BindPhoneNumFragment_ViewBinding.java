/*
 * Wires the bind-phone layout to BindPhoneNumFragment by assigning its three text fields by id. It
 * gives the code button and the confirm view debounced listeners that both call onViewClicked,
 * which tells them apart by view id. unbind releases everything, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class BindPhoneNumFragment_ViewBinding implements Unbinder {
  private BindPhoneNumFragment target;

  /**
   * Kept so that unbind can remove the listener. The button is not assigned into the fragment,
   * which finds it itself with findViewById.
   */
  private View btnGetBindPhoneNumVerifyCodeView;
  private View tvConfirmTheBindPhoneNumView;

  public BindPhoneNumFragment_ViewBinding(final BindPhoneNumFragment target, View source) {
    this.target = target;

    View view;
    target.etBindPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_num, "field 'etBindPhoneNum'", EditText.class);
    target.etBindPhoneVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_verify_code, "field 'etBindPhoneVerifyCode'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_bind_phone_num_verify_code, "method 'onViewClicked'");
    btnGetBindPhoneNumVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_the_bind_phone_num, "method 'onViewClicked'");
    tvConfirmTheBindPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneNumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBindPhoneNum = null;
    target.etBindPhoneVerifyCode = null;
    target.etRealName = null;

    // The listeners are removed from the stored views, because the fragment's fields only hold the
    // text fields.
    btnGetBindPhoneNumVerifyCodeView.setOnClickListener(null);
    btnGetBindPhoneNumVerifyCodeView = null;
    tvConfirmTheBindPhoneNumView.setOnClickListener(null);
    tvConfirmTheBindPhoneNumView = null;
  }
}

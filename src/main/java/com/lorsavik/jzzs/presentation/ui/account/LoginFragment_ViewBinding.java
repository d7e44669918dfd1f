/*
 * Wires LoginFragment's two EditTexts and six clickable views from the given root. Each clickable
 * view gets a DebouncingOnClickListener that forwards to onViewClicked, which then switches on the
 * view id. Every lookup is required, so a layout without one of these ids fails during binding
 * rather than at the first tap. unbind reverses all of it once: it clears the fragment's fields
 * and each listener and view reference, and a second call throws.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

/**
 * Binds the phone and password fields and routes the six clicks to onViewClicked.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private LoginFragment target;

  /**
   * The six clickable views are kept only so unbind can detach their listeners; the fragment gets
   * no fields for them.
   */
  private View tvLoginView;
  private View tvLoginRegisterView;
  private View tvLoginForgetPassView;
  private View tvLoginQqView;
  private View tvLoginWxView;
  private View tvLoginSinaView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginPass = Utils.findRequiredViewAsType(source, R.id.et_login_pass, "field 'etLoginPass'", EditText.class);
    // The third argument only names the binding in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the click being handled
    // has returned to the main loop, so a quick double tap on login starts a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "method 'onViewClicked'");
    tvLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pass, "method 'onViewClicked'");
    tvLoginForgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "method 'onViewClicked'");
    tvLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_wx, "method 'onViewClicked'");
    tvLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_sina, "method 'onViewClicked'");
    tvLoginSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Reading target before clearing it makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.etLoginPass = null;

    // Removing each listener stops clicks on views still on screen from reaching the fragment
    // after unbind.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
    tvLoginForgetPassView.setOnClickListener(null);
    tvLoginForgetPassView = null;
    tvLoginQqView.setOnClickListener(null);
    tvLoginQqView = null;
    tvLoginWxView.setOnClickListener(null);
    tvLoginWxView = null;
    tvLoginSinaView.setOnClickListener(null);
    tvLoginSinaView = null;
  }
}

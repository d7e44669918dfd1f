/*
 * Connects EditPersonalInfoActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's package-visible fields, and attaches debounced click listeners
 * to the avatar row and the confirm button, both forwarding to onViewClicked. unbind reverses this
 * and may run only once.
 */
package com.lorsavik.jzzs.presentation.ui.vip;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.presentation.widgets.CircleImageView;

public class EditPersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private EditPersonalInfoActivity target;

  /**
   * The two clickable views are kept here only so unbind can remove their listeners, because the
   * activity has no fields for them.
   */
  private View llEditPersonalIconView;
  private View tvEditPersonalConfirmView;

  public EditPersonalInfoActivity_ViewBinding(EditPersonalInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditPersonalInfoActivity_ViewBinding(final EditPersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.ivEditPersonalIcon = Utils.findRequiredViewAsType(source, R.id.iv_edit_personal_icon, "field 'ivEditPersonalIcon'", CircleImageView.class);
    target.etPersonalInfoPetName = Utils.findRequiredViewAsType(source, R.id.et_personal_info_pet_name, "field 'etPersonalInfoPetName'", EditText.class);
    target.etPersonalInfoPhone = Utils.findRequiredViewAsType(source, R.id.et_personal_info_phone, "field 'etPersonalInfoPhone'", EditText.class);
    target.etPersonalInfoName = Utils.findRequiredViewAsType(source, R.id.et_personal_info_name, "field 'etPersonalInfoName'", EditText.class);
    target.etPersonalInfoNewPass = Utils.findRequiredViewAsType(source, R.id.et_personal_info_new_pass, "field 'etPersonalInfoNewPass'", EditText.class);
    target.etPersonalInfoNewPassAgain = Utils.findRequiredViewAsType(source, R.id.et_personal_info_new_pass_again, "field 'etPersonalInfoNewPassAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_personal_icon, "method 'onViewClicked'");
    llEditPersonalIconView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_personal_confirm, "method 'onViewClicked'");
    tvEditPersonalConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPersonalInfoActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.ivEditPersonalIcon = null;
    target.etPersonalInfoPetName = null;
    target.etPersonalInfoPhone = null;
    target.etPersonalInfoName = null;
    target.etPersonalInfoNewPass = null;
    target.etPersonalInfoNewPassAgain = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    llEditPersonalIconView.setOnClickListener(null);
    llEditPersonalIconView = null;
    tvEditPersonalConfirmView.setOnClickListener(null);
    tvEditPersonalConfirmView = null;
  }
}

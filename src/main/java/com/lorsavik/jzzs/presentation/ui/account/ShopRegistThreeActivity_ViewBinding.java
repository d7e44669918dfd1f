/*
 * Connects the shop registration step-three screen to its layout. The constructor looks up
 * fourteen views by resource id under a root view and stores each in the matching field of the
 * activity; unbind releases them. Each lookup goes through Utils.findRequiredViewAsType, so a view
 * that is absent from the layout or has an unexpected class makes construction fail at once rather
 * than leaving a null field. Binding has to happen after the activity's content view is set, and
 * unbind may run only once per binding.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class ShopRegistThreeActivity_ViewBinding implements Unbinder {
  private ShopRegistThreeActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found. The window holds that layout only after setContentView has run.
   */
  @UiThread
  public ShopRegistThreeActivity_ViewBinding(ShopRegistThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRegistThreeActivity_ViewBinding(ShopRegistThreeActivity target, View source) {
    this.target = target;

    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'mShopName'", EditText.class);
    target.mChooseCate = Utils.findRequiredViewAsType(source, R.id.et_goods_category, "field 'mChooseCate'", TextView.class);
    target.mSelectCateImg = Utils.findRequiredViewAsType(source, R.id.select_cate_img, "field 'mSelectCateImg'", ImageView.class);
    target.mEtContractName = Utils.findRequiredViewAsType(source, R.id.et_contract_name, "field 'mEtContractName'", EditText.class);
    target.mChooseAddr = Utils.findRequiredViewAsType(source, R.id.et_contract_addr, "field 'mChooseAddr'", TextView.class);
    target.mSelectAddrImg = Utils.findRequiredViewAsType(source, R.id.select_cate_addr, "field 'mSelectAddrImg'", ImageView.class);
    target.mEtDetailAddr = Utils.findRequiredViewAsType(source, R.id.et_detail_addr, "field 'mEtDetailAddr'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_contract_phone, "field 'mEtPhone'", EditText.class);
    target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mPhoneCode'", EditText.class);
    target.mEtLanglineNum = Utils.findRequiredViewAsType(source, R.id.et_langline_num, "field 'mEtLanglineNum'", EditText.class);
    target.mTvGetCodeBtn = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCodeBtn'", TextView.class);
    target.mTvSubmitBtn = Utils.findRequiredViewAsType(source, R.id.tv_submit_btn, "field 'mTvSubmitBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference doubles as the bound flag: a second unbind finds it null and throws
    // instead of clearing the fields again.
    ShopRegistThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the activity's fields no longer hold the views of the old
    // layout after unbinding.
    target.mMainLayout = null;
    target.commonToolBar = null;
    target.mShopName = null;
    target.mChooseCate = null;
    target.mSelectCateImg = null;
    target.mEtContractName = null;
    target.mChooseAddr = null;
    target.mSelectAddrImg = null;
    target.mEtDetailAddr = null;
    target.mEtPhone = null;
    target.mPhoneCode = null;
    target.mEtLanglineNum = null;
    target.mTvGetCodeBtn = null;
    target.mTvSubmitBtn = null;
  }
}

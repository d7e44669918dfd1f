/*
 * Connects the seven view fields of EngineeringConstructionFragment to views found under a given
 * root, and disconnects them again. The constructor looks up each id and casts the view to the
 * field's declared type. unbind sets every field to null and allows this only once per binding.
 */
package com.lorsavik.jzzs.presentation.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class EngineeringConstructionFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as released.
   */
  private EngineeringConstructionFragment target;

  @UiThread
  public EngineeringConstructionFragment_ViewBinding(EngineeringConstructionFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is of another
    // type. The quoted field name is used in that error message.
    target.ivItemShopInfoIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_shop_info_icon, "field 'ivItemShopInfoIcon'", ImageView.class);
    target.tvItemShopInfoName = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_info_name, "field 'tvItemShopInfoName'", TextView.class);
    target.ivItemShopInfoVip = Utils.findRequiredViewAsType(source, R.id.iv_item_shop_info_vip, "field 'ivItemShopInfoVip'", ImageView.class);
    target.ivEngineeringConstruction = Utils.findRequiredViewAsType(source, R.id.iv_engineering_construction, "field 'ivEngineeringConstruction'", ImageView.class);
    target.tvEngineeringConstructionCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_engineering_construction_company_type, "field 'tvEngineeringConstructionCompanyType'", TextView.class);
    target.tvEngineeringConstructionCompanyProfile = Utils.findRequiredViewAsType(source, R.id.tv_engineering_construction_company_profile, "field 'tvEngineeringConstructionCompanyProfile'", TextView.class);
    target.tvEngineeringConstructionContactWay = Utils.findRequiredViewAsType(source, R.id.tv_engineering_construction_contact_way, "field 'tvEngineeringConstructionContactWay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringConstructionFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no references to these views, and each field stays null until
    // it is bound again.
    target.ivItemShopInfoIcon = null;
    target.tvItemShopInfoName = null;
    target.ivItemShopInfoVip = null;
    target.ivEngineeringConstruction = null;
    target.tvEngineeringConstructionCompanyType = null;
    target.tvEngineeringConstructionCompanyProfile = null;
    target.tvEngineeringConstructionContactWay = null;
  }
}

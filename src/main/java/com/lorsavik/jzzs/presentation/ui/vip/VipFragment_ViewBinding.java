/*
 * Connects VipFragment to its layout. The constructor looks up the toolbar and eleven row views in
 * the given root view, each of them required, and gives each row a debouncing click listener that
 * forwards the clicked view to onViewClicked. The row views are kept in fields so that unbind can
 * detach those listeners. unbind runs once per instance; a second call throws.
 */
package com.lorsavik.jzzs.presentation.ui.vip;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class VipFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views and clicks; unbind sets it to null, which also marks the
   * binding as cleared.
   */
  private VipFragment target;

  /**
   * Kept so unbind can remove this row's listener; the row fields below serve the same purpose.
   */
  private View llVipUserInfo;
  private View llVipMyOrder;
  private View llVipCollectionShops;
  private View llVipCollectionGoods;
  private View llVipLogisticsManage;
  private View llVipAboutUs;
  private View llUserRule;
  private View llPrivateRule;
  private View llVipServiceCenter;
  private View llVipFeedback;
  private View llVipShopregist;

  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming commonToolBar if the id is missing from the layout or
    // the view is not a Toolbar.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    View view;
    // A required lookup: a layout without this id fails here, with the description string included
    // in the error message.
    view = Utils.findRequiredView(source, R.id.ll_vip_user_info, "method 'onViewClicked'");
    llVipUserInfo = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap opens only one screen; every row below uses the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_my_order, "method 'onViewClicked'");
    llVipMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_collection_shops, "method 'onViewClicked'");
    llVipCollectionShops = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_collection_goods, "method 'onViewClicked'");
    llVipCollectionGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_logistics_manage, "method 'onViewClicked'");
    llVipLogisticsManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_about_us, "method 'onViewClicked'");
    llVipAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two agreement rows share one branch in onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_user_rule, "method 'onViewClicked'");
    llUserRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private_rule, "method 'onViewClicked'");
    llPrivateRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_service_center, "method 'onViewClicked'");
    llVipServiceCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_feedback, "method 'onViewClicked'");
    llVipFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_shopregist, "method 'onViewClicked'");
    llVipShopregist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipFragment target = this.target;
    // target doubles as the bound flag; a null value means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's field and each row's listener drops the references from the views
    // back to the fragment.
    target.commonToolBar = null;

    llVipUserInfo.setOnClickListener(null);
    llVipUserInfo = null;
    llVipMyOrder.setOnClickListener(null);
    llVipMyOrder = null;
    llVipCollectionShops.setOnClickListener(null);
    llVipCollectionShops = null;
    llVipCollectionGoods.setOnClickListener(null);
    llVipCollectionGoods = null;
    llVipLogisticsManage.setOnClickListener(null);
    llVipLogisticsManage = null;
    llVipAboutUs.setOnClickListener(null);
    llVipAboutUs = null;
    llUserRule.setOnClickListener(null);
    llUserRule = null;
    llPrivateRule.setOnClickListener(null);
    llPrivateRule = null;
    llVipServiceCenter.setOnClickListener(null);
    llVipServiceCenter = null;
    llVipFeedback.setOnClickListener(null);
    llVipFeedback = null;
    llVipShopregist.setOnClickListener(null);
    llVipShopregist = null;
  }
}

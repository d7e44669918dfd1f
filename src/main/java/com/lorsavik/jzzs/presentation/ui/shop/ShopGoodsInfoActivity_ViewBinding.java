/*
 * Looks up a ShopGoodsInfoActivity's views under a root view, stores them in its fields, and sends
 * clicks on six buttons to its onViewClicked method, following the ButterKnife binder pattern. The
 * constructor keeps each clicked view in its own field so that unbind can later detach the
 * listeners. unbind may run only once, and afterwards the target's view fields are null.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ShopGoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null and uses that null to reject a
   * second call.
   */
  private ShopGoodsInfoActivity target;

  /**
   * This field and the five below hold the clicked views only so unbind can remove their listeners
   * later.
   */
  private View view2131231370;

  private View view2131231369;

  private View view2131231364;

  private View view2131231368;

  private View view2131231361;

  private View view2131231362;

  public ShopGoodsInfoActivity_ViewBinding(ShopGoodsInfoActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public ShopGoodsInfoActivity_ViewBinding(final ShopGoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, naming
    // the field in the message, so the layout and these fields must change together.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.ivGoodsInfo = Utils.findRequiredViewAsType(source, R.id.iv_goods_info, "field 'ivGoodsInfo'", ImageView.class);
    target.gpVideo = Utils.findRequiredViewAsType(source, R.id.gp_video, "field 'gpVideo'", StandardGSYVideoPlayer.class);
    target.tvGoodsInfoName = Utils.findRequiredViewAsType(source, R.id.tv_goods_info_name, "field 'tvGoodsInfoName'", TextView.class);
    target.tvGoodsInfoNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_info_new_price, "field 'tvGoodsInfoNewPrice'", TextView.class);
    target.tvGoodsInfoOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_info_old_price, "field 'tvGoodsInfoOldPrice'", TextView.class);
    target.tvGoodsInfoDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_info_desc, "field 'tvGoodsInfoDesc'", TextView.class);
    target.flShopGoodsInfoBottomBar = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_info_bottom_bar, "field 'flShopGoodsInfoBottomBar'", FrameLayout.class);
    // findRequiredView checks only that the view exists; the string names the target method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_goods_info_store, "method 'onViewClicked'");
    view2131231370 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six buttons share this handler, which has to tell them apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_info_share, "method 'onViewClicked'");
    view2131231369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_info_discuss, "method 'onViewClicked'");
    view2131231364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_info_phone, "method 'onViewClicked'");
    view2131231368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_info_add_cart, "method 'onViewClicked'");
    view2131231361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_info_buy, "method 'onViewClicked'");
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopGoodsInfoActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.ivGoodsInfo = null;
    target.gpVideo = null;
    target.tvGoodsInfoName = null;
    target.tvGoodsInfoNewPrice = null;
    target.tvGoodsInfoOldPrice = null;
    target.tvGoodsInfoDesc = null;
    target.flShopGoodsInfoBottomBar = null;

    // Removing the listener drops the anonymous class that captured target, so this view no longer
    // keeps the activity reachable.
    view2131231370.setOnClickListener(null);
    view2131231370 = null;
    view2131231369.setOnClickListener(null);
    view2131231369 = null;
    view2131231364.setOnClickListener(null);
    view2131231364 = null;
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
  }
}

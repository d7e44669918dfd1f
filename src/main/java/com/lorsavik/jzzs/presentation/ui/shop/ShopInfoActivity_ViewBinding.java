/*
 * Connects ShopInfoActivity's view fields to views found by id under a source view, and routes
 * clicks on seven of those views to target.onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that source. The required-view lookups fail when an id is
 * missing or has the wrong type, so the layout must contain every listed id. unbind reverses the
 * work: it clears the activity fields and detaches the listeners, and it can only succeed once.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ShopInfoActivity target;

  /**
   * Click-target views are kept here so unbind can detach their listeners after the activity
   * fields are cleared.
   */
  private View tvItemShopHomeView;
  private View tvItemShopGoodsView;
  private View tvItemShopIntroduceView;
  private View tvItemShopContactView;
  private View llListOrTileView;
  private View llGoodsTypeView;
  private View ivSearchView;

  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    // The decor view lets the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is absent or the view is not
    // a Toolbar.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.ivItemShopInfoIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_shop_info_icon, "field 'ivItemShopInfoIcon'", ImageView.class);
    target.tvItemShopInfoName = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_info_name, "field 'tvItemShopInfoName'", TextView.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    target.ivItemShopInfoVip = Utils.findRequiredViewAsType(source, R.id.iv_item_shop_info_vip, "field 'ivItemShopInfoVip'", ImageView.class);
    // Views that are both a field and a click target are found, cast to the field type, remembered
    // for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_item_shop_home, "field 'tvItemShopHome' and method 'onViewClicked'");
    target.tvItemShopHome = Utils.castView(view, R.id.tv_item_shop_home, "field 'tvItemShopHome'", TextView.class);
    tvItemShopHomeView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_shop_goods, "field 'tvItemShopGoods' and method 'onViewClicked'");
    target.tvItemShopGoods = Utils.castView(view, R.id.tv_item_shop_goods, "field 'tvItemShopGoods'", TextView.class);
    tvItemShopGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_shop_introduce, "field 'tvItemShopIntroduce' and method 'onViewClicked'");
    target.tvItemShopIntroduce = Utils.castView(view, R.id.tv_item_shop_introduce, "field 'tvItemShopIntroduce'", TextView.class);
    tvItemShopIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_shop_contact, "field 'tvItemShopContact' and method 'onViewClicked'");
    target.tvItemShopContact = Utils.castView(view, R.id.tv_item_shop_contact, "field 'tvItemShopContact'", TextView.class);
    tvItemShopContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvItemGoodsTypeAndListOrTile = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_type_and_list_or_tile, "field 'tvItemGoodsTypeAndListOrTile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_list_or_tile, "field 'llListOrTile' and method 'onViewClicked'");
    target.llListOrTile = Utils.castView(view, R.id.ll_list_or_tile, "field 'llListOrTile'", LinearLayout.class);
    llListOrTileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llItemShopGoodsTypeAndListOrTile = Utils.findRequiredViewAsType(source, R.id.ll_item_shop_goods_type_and_list_or_tile, "field 'llItemShopGoodsTypeAndListOrTile'", LinearLayout.class);
    target.etShopSearch = Utils.findRequiredViewAsType(source, R.id.et_shop_search, "field 'etShopSearch'", EditText.class);
    // The goods-type and search views are click targets only. The activity has no field for them
    // and recognizes them by id in onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_goods_type, "method 'onViewClicked'");
    llGoodsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopInfoActivity target = this.target;
    // Fails fast on a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not touch these fields, because each of them is null.
    target.commonToolBar = null;
    target.ivItemShopInfoIcon = null;
    target.tvItemShopInfoName = null;
    target.tvShopType = null;
    target.ivItemShopInfoVip = null;
    target.tvItemShopHome = null;
    target.tvItemShopGoods = null;
    target.tvItemShopIntroduce = null;
    target.tvItemShopContact = null;
    target.viewPager = null;
    target.tvItemGoodsTypeAndListOrTile = null;
    target.llListOrTile = null;
    target.llItemShopGoodsTypeAndListOrTile = null;
    target.etShopSearch = null;

    // Removing the listeners drops the views' references back to the activity.
    tvItemShopHomeView.setOnClickListener(null);
    tvItemShopHomeView = null;
    tvItemShopGoodsView.setOnClickListener(null);
    tvItemShopGoodsView = null;
    tvItemShopIntroduceView.setOnClickListener(null);
    tvItemShopIntroduceView = null;
    tvItemShopContactView.setOnClickListener(null);
    tvItemShopContactView = null;
    llListOrTileView.setOnClickListener(null);
    llListOrTileView = null;
    llGoodsTypeView.setOnClickListener(null);
    llGoodsTypeView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}

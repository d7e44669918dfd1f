/*
 * Connects BuyItNowActivity's view fields and click handling to its inflated layout. The
 * constructor looks up seven required views by id and assigns them to the activity's fields. It
 * then gives each of three views a DebouncingOnClickListener that forwards the click to
 * onViewClicked. Those three views are also kept in fields so that unbind can remove their
 * listeners; unbind nulls every reference and can succeed only once.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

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

public class BuyItNowActivity_ViewBinding implements Unbinder {
  private BuyItNowActivity target;

  private View view2131231308;

  private View view2131231329;

  private View view2131231450;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set with
   * setContentView before binding.
   */
  public BuyItNowActivity_ViewBinding(BuyItNowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyItNowActivity_ViewBinding(final BuyItNowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsRepositoryCounts = Utils.findRequiredViewAsType(source, R.id.tv_goods_repository_counts, "field 'tvGoodsRepositoryCounts'", TextView.class);
    target.tvGoodsSelectType = Utils.findRequiredViewAsType(source, R.id.tv_goods_select_type, "field 'tvGoodsSelectType'", TextView.class);
    target.llGoodsDescType = Utils.findRequiredViewAsType(source, R.id.ll_goods_desc_type, "field 'llGoodsDescType'", LinearLayout.class);
    target.etGoodsCounts = Utils.findRequiredViewAsType(source, R.id.et_goods_counts, "field 'etGoodsCounts'", EditText.class);
    // The plus, minus and confirm views all route to the same onViewClicked, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_add_goods_counts, "method 'onViewClicked'");
    view2131231308 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desc_goods_counts, "method 'onViewClicked'");
    view2131231329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_specification_of_goods_confirm, "method 'onViewClicked'");
    view2131231450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyItNowActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.ivGoodsImg = null;
    target.tvGoodsPrice = null;
    target.tvGoodsRepositoryCounts = null;
    target.tvGoodsSelectType = null;
    target.llGoodsDescType = null;
    target.etGoodsCounts = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // anonymous listeners that point back to the activity.
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
    view2131231450.setOnClickListener(null);
    view2131231450 = null;
  }
}

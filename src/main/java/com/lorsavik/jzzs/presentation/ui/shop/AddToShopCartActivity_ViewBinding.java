package com.lorsavik.jzzs.presentation.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Finds the cart screen's toolbar, image, price, stock, summary, attribute container and count
 * field in a root view, stores them on the activity, and sends clicks on the plus, minus and
 * confirm controls to its onViewClicked handler. The one-argument constructor roots the lookup at
 * the window's decor view. unbind nulls those fields, detaches the three listeners and throws if
 * it is called a second time.
 */
public class AddToShopCartActivity_ViewBinding implements Unbinder {
  private AddToShopCartActivity target;

  /**
   * These three controls have no fields on the activity; the views are held only so unbind can
   * detach their listeners.
   */
  private View tvAddGoodsCountsView;

  private View tvDescGoodsCountsView;

  private View tvItemSpecificationOfGoodsConfirmView;

  @UiThread
  public AddToShopCartActivity_ViewBinding(AddToShopCartActivity target) {
    // The decor view holds the layout set by setContentView, so binding must come after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddToShopCartActivity_ViewBinding(final AddToShopCartActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that message.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsRepositoryCounts = Utils.findRequiredViewAsType(source, R.id.tv_goods_repository_counts, "field 'tvGoodsRepositoryCounts'", TextView.class);
    target.tvGoodsSelectType = Utils.findRequiredViewAsType(source, R.id.tv_goods_select_type, "field 'tvGoodsSelectType'", TextView.class);
    target.llGoodsDescType = Utils.findRequiredViewAsType(source, R.id.ll_goods_desc_type, "field 'llGoodsDescType'", LinearLayout.class);
    target.tvGoodsCounts = Utils.findRequiredViewAsType(source, R.id.et_goods_counts, "field 'tvGoodsCounts'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_goods_counts, "method 'onViewClicked'");
    tvAddGoodsCountsView = view;
    // All three controls share one handler, which tells them apart by view id; debouncing drops a
    // click that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desc_goods_counts, "method 'onViewClicked'");
    tvDescGoodsCountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_specification_of_goods_confirm, "method 'onViewClicked'");
    tvItemSpecificationOfGoodsConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddToShopCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat call fails the check above.
    this.target = null;

    target.commonToolBar = null;
    target.ivGoodsImg = null;
    target.tvGoodsPrice = null;
    target.tvGoodsRepositoryCounts = null;
    target.tvGoodsSelectType = null;
    target.llGoodsDescType = null;
    target.tvGoodsCounts = null;

    // Detaching the listeners releases the callbacks that reference the activity.
    tvAddGoodsCountsView.setOnClickListener(null);
    tvAddGoodsCountsView = null;
    tvDescGoodsCountsView.setOnClickListener(null);
    tvDescGoodsCountsView = null;
    tvItemSpecificationOfGoodsConfirmView.setOnClickListener(null);
    tvItemSpecificationOfGoodsConfirmView = null;
  }
}

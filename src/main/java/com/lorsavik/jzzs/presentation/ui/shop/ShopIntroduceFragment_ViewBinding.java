/*
 * ButterKnife binder for ShopIntroduceFragment. The constructor finds the image, text and web
 * views by id in the inflated source view and writes them into the fragment's @BindView fields.
 * unbind sets the same fields to null and drops the target.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class ShopIntroduceFragment_ViewBinding implements Unbinder {
  private ShopIntroduceFragment target;

  @UiThread
  public ShopIntroduceFragment_ViewBinding(ShopIntroduceFragment target, View source) {
    this.target = target;

    target.ivShopIntroduce = Utils.findRequiredViewAsType(source, R.id.iv_shop_introduce, "field 'ivShopIntroduce'", ImageView.class);
    target.tvShopIntroduceDetail = Utils.findRequiredViewAsType(source, R.id.tv_shop_introduce_detail, "field 'tvShopIntroduceDetail'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_shop_info, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ShopIntroduceFragment target = this.target;
    // Clearing the target on the first unbind makes a second call throw instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopIntroduce = null;
    target.tvShopIntroduceDetail = null;
    target.mWebView = null;
  }
}

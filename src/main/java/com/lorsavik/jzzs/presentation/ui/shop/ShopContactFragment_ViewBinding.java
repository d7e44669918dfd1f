/*
 * Wires the two contact views of ShopContactFragment to its onViewClicked and keeps the views so
 * unbind can detach them later. findRequiredView fails when a view is absent from the layout, and
 * the debouncing listener drops rapid repeat clicks.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class ShopContactFragment_ViewBinding implements Unbinder {
  private ShopContactFragment target;

  private View onlineConsultingView;

  private View servicePhoneView;

  public ShopContactFragment_ViewBinding(final ShopContactFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_fragment_shop_online_consulting, "method 'onViewClicked'");
    onlineConsultingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_shop_service_phone, "method 'onViewClicked'");
    servicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice is an error; target doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed so the views stop calling into the fragment.
    onlineConsultingView.setOnClickListener(null);
    onlineConsultingView = null;
    servicePhoneView.setOnClickListener(null);
    servicePhoneView = null;
  }
}

/*
 * Links MainActivity's five tab layouts to their view ids and sends every tab tap to
 * MainActivity.onViewClicked, which switches on the view id. The constructor finds each required
 * view, casts it into the activity's field, keeps it for later cleanup, and sets a debouncing
 * click listener on it. unbind undoes all of this, and binding has to happen before the activity
 * calls performClick on any tab.
 */
package com.lorsavik.jzzs.presentation.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * Held only so unbind can remove the listeners set on these views.
   */
  private View homeView;

  private View classificationView;

  private View shopView;

  private View shopCartView;

  private View vipView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the message names the field and method that need the view.
    view = Utils.findRequiredView(source, R.id.main_home, "field 'mainHome' and method 'onViewClicked'");
    target.mainHome = Utils.castView(view, R.id.main_home, "field 'mainHome'", LinearLayout.class);
    homeView = view;
    // The debouncing listener keeps rapid repeated taps from all reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_classification, "field 'mainClassification' and method 'onViewClicked'");
    target.mainClassification = Utils.castView(view, R.id.main_classification, "field 'mainClassification'", LinearLayout.class);
    classificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_shop, "field 'mainShop' and method 'onViewClicked'");
    target.mainShop = Utils.castView(view, R.id.main_shop, "field 'mainShop'", LinearLayout.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_shop_cart, "field 'mainShopCart' and method 'onViewClicked'");
    target.mainShopCart = Utils.castView(view, R.id.main_shop_cart, "field 'mainShopCart'", LinearLayout.class);
    shopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_vip, "field 'mainVip' and method 'onViewClicked'");
    target.mainVip = Utils.castView(view, R.id.main_vip, "field 'mainVip'", LinearLayout.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainHome = null;
    target.mainClassification = null;
    target.mainShop = null;
    target.mainShopCart = null;
    target.mainVip = null;

    // Removing each listener drops its reference to the activity, and nulling the field releases
    // the view.
    homeView.setOnClickListener(null);
    homeView = null;
    classificationView.setOnClickListener(null);
    classificationView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    shopCartView.setOnClickListener(null);
    shopCartView = null;
    vipView.setOnClickListener(null);
    vipView = null;
  }
}

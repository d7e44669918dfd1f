/*
 * Binds MyOrdersActivity's five order-status buttons, list, toolbar and refresh layout. Each
 * button is looked up once and cast into the activity's field. It is also remembered here and
 * given a debounced listener that forwards to onViewClicked, so the activity tells the tabs apart
 * only by view id. The list, toolbar and refresh layout are bound after the buttons, with required
 * lookups. unbind nulls all eight fields, then detaches the five listeners; a second call throws.
 */
package com.lorsavik.jzzs.presentation.ui.order;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MyOrdersActivity's views and routes the five status tabs to onViewClicked.
 */
public class MyOrdersActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; null after unbind.
   */
  private MyOrdersActivity target;

  /**
   * The five button views are kept a second time here, so the listeners can be detached even after
   * the activity's fields are nulled.
   */
  private View btnMyOrdersAllView;
  private View btnMyOrdersNonPaymentView;
  private View btnMyOrdersSendingView;
  private View btnMyOrdersReceivingView;
  private View btnMyOrdersFinishView;

  /**
   * Searches the window's decor view, so it must be called after the content view is set.
   */
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrdersActivity_ViewBinding(final MyOrdersActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method together, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.btn_my_orders_all, "field 'btnMyOrdersAll' and method 'onViewClicked'");
    // castView fails at bind time if the view is not a Button.
    target.btnMyOrdersAll = Utils.castView(view, R.id.btn_my_orders_all, "field 'btnMyOrdersAll'", Button.class);
    btnMyOrdersAllView = view;
    // Clicks on any debounced view are ignored until the click being handled returns to the main
    // loop, so two tabs tapped at once switch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_orders_non_payment, "field 'btnMyOrdersNonPayment' and method 'onViewClicked'");
    target.btnMyOrdersNonPayment = Utils.castView(view, R.id.btn_my_orders_non_payment, "field 'btnMyOrdersNonPayment'", Button.class);
    btnMyOrdersNonPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_orders_sending, "field 'btnMyOrdersSending' and method 'onViewClicked'");
    target.btnMyOrdersSending = Utils.castView(view, R.id.btn_my_orders_sending, "field 'btnMyOrdersSending'", Button.class);
    btnMyOrdersSendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_orders_receiving, "field 'btnMyOrdersReceiving' and method 'onViewClicked'");
    target.btnMyOrdersReceiving = Utils.castView(view, R.id.btn_my_orders_receiving, "field 'btnMyOrdersReceiving'", Button.class);
    btnMyOrdersReceivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_orders_finish, "field 'btnMyOrdersFinish' and method 'onViewClicked'");
    target.btnMyOrdersFinish = Utils.castView(view, R.id.btn_my_orders_finish, "field 'btnMyOrdersFinish'", Button.class);
    btnMyOrdersFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The non-clickable views are bound after all five buttons; any missing id still fails the
    // whole binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    // The refresh layout's id is smartrefreshlayout, without underscores, unlike other screens.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyOrdersActivity target = this.target;
    // Throws on a second unbind, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, using the local target, because this.target is already null.
    target.btnMyOrdersAll = null;
    target.btnMyOrdersNonPayment = null;
    target.btnMyOrdersSending = null;
    target.btnMyOrdersReceiving = null;
    target.btnMyOrdersFinish = null;
    target.recyclerView = null;
    target.commonToolBar = null;
    target.smartRefreshLayout = null;

    // Detaching each listener stops a tab tap after unbind from calling into the activity.
    btnMyOrdersAllView.setOnClickListener(null);
    btnMyOrdersAllView = null;
    btnMyOrdersNonPaymentView.setOnClickListener(null);
    btnMyOrdersNonPaymentView = null;
    btnMyOrdersSendingView.setOnClickListener(null);
    btnMyOrdersSendingView = null;
    btnMyOrdersReceivingView.setOnClickListener(null);
    btnMyOrdersReceivingView = null;
    btnMyOrdersFinishView.setOnClickListener(null);
    btnMyOrdersFinishView = null;
  }
}

/*
 * Looks up the search screen's toolbar, search bar, result lists and layouts in a root view and
 * stores them in the activity's fields. Clicks on the edit box, the two search-type labels and the
 * search button all go to the activity's single onViewClicked handler. The one-argument
 * constructor uses the window's decor view as the root, so the activity's content must already be
 * set. unbind reverses the work by nulling every field it filled and detaching each listener it
 * attached, and it may run only once.
 */
package com.lorsavik.jzzs.presentation.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  /**
   * These four raw views are kept only so unbind can remove their click listeners; the search
   * button has no matching field on the activity.
   */
  private View etSearchBarEditView;

  private View tvSearchCommodityView;

  private View tvSearchStoreView;

  private View tvSearchBarBtnView;

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // The decor view holds the whole window content, including the layout given to setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    this.target = target;

    View view;
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    // Each required lookup throws if the id is absent from the layout, and the quoted text names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.et_search_bar_edit, "field 'etSearchBarEdit' and method 'onViewClicked'");
    target.etSearchBarEdit = Utils.castView(view, R.id.et_search_bar_edit, "field 'etSearchBarEdit'", EditText.class);
    etSearchBarEditView = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // dispatching, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_commodity, "field 'tvSearchCommodity' and method 'onViewClicked'");
    target.tvSearchCommodity = Utils.castView(view, R.id.tv_search_commodity, "field 'tvSearchCommodity'", TextView.class);
    tvSearchCommodityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_store, "field 'tvSearchStore' and method 'onViewClicked'");
    target.tvSearchStore = Utils.castView(view, R.id.tv_search_store, "field 'tvSearchStore'", TextView.class);
    tvSearchStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv_home_search, "field 'mRcv'", RecyclerView.class);
    target.mHotLayout = Utils.findRequiredViewAsType(source, R.id.hot_layout, "field 'mHotLayout'", LinearLayout.class);
    target.mHotRcv = Utils.findRequiredViewAsType(source, R.id.rcv_home_search_hot, "field 'mHotRcv'", RecyclerView.class);
    // Only a listener is attached here: the button is found by id but never written to a field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_search_bar_btn, "method 'onViewClicked'");
    tvSearchBarBtnView = view;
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
    HomeSearchActivity target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.mSearchLayout = null;
    target.etSearchBarEdit = null;
    target.tvSearchCommodity = null;
    target.tvSearchStore = null;
    target.mRcv = null;
    target.mHotLayout = null;
    target.mHotRcv = null;

    // Removing the listeners drops the anonymous callbacks that hold the activity, so these views
    // stop referencing it.
    etSearchBarEditView.setOnClickListener(null);
    etSearchBarEditView = null;
    tvSearchCommodityView.setOnClickListener(null);
    tvSearchCommodityView = null;
    tvSearchStoreView.setOnClickListener(null);
    tvSearchStoreView = null;
    tvSearchBarBtnView.setOnClickListener(null);
    tvSearchBarBtnView = null;
  }
}

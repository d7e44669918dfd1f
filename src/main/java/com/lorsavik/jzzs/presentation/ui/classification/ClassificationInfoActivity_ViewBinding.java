/*
 * Connects ClassificationInfoActivity's annotated fields to views found by id under a source view.
 * Clicks on the three sort tabs and on the list/tile switch are sent to onViewClicked through a
 * DebouncingOnClickListener. The four clickable views are also kept in fields so that unbind can
 * take their listeners off. unbind clears every bound field and may run only once; a second call
 * throws.
 */
package com.lorsavik.jzzs.presentation.ui.classification;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassificationInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ClassificationInfoActivity target;

  /**
   * Each of these four fields holds one clickable view so that unbind can detach its listener.
   */
  private View view2131231318;

  private View view2131231321;

  private View view2131231320;

  private View view2131231051;

  public ClassificationInfoActivity_ViewBinding(ClassificationInfoActivity target) {
    // Uses the window's decor view as the root for lookups, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ClassificationInfoActivity_ViewBinding(final ClassificationInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws an IllegalStateException naming the field when no view has this id or the
    // view has the wrong type.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_classification_info_integration, "field 'tvClassificationInfoIntegration' and method 'onViewClicked'");
    target.tvClassificationInfoIntegration = Utils.castView(view, R.id.tv_classification_info_integration, "field 'tvClassificationInfoIntegration'", TextView.class);
    view2131231318 = view;
    // After one click passes, further clicks on any view using this listener type are ignored
    // until the listener re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classification_info_sales, "field 'tvClassificationInfoSales' and method 'onViewClicked'");
    target.tvClassificationInfoSales = Utils.castView(view, R.id.tv_classification_info_sales, "field 'tvClassificationInfoSales'", TextView.class);
    view2131231321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classification_info_price, "field 'tvClassificationInfoPrice' and method 'onViewClicked'");
    target.tvClassificationInfoPrice = Utils.castView(view, R.id.tv_classification_info_price, "field 'tvClassificationInfoPrice'", TextView.class);
    view2131231320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_classification_info_list_or_tile, "field 'llClassificationInfoListOrTile' and method 'onViewClicked'");
    target.llClassificationInfoListOrTile = Utils.castView(view, R.id.ll_classification_info_list_or_tile, "field 'llClassificationInfoListOrTile'", LinearLayout.class);
    view2131231051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views take no clicks, so only their fields are set.
    target.tvClassificationInfoListOrTile = Utils.findRequiredViewAsType(source, R.id.tv_classification_info_list_or_tile, "field 'tvClassificationInfoListOrTile'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClassificationInfoActivity target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.tvClassificationInfoIntegration = null;
    target.tvClassificationInfoSales = null;
    target.tvClassificationInfoPrice = null;
    target.llClassificationInfoListOrTile = null;
    target.tvClassificationInfoListOrTile = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Removing the listeners stops the views from calling back into the unbound activity.
    view2131231318.setOnClickListener(null);
    view2131231318 = null;
    view2131231321.setOnClickListener(null);
    view2131231321 = null;
    view2131231320.setOnClickListener(null);
    view2131231320 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}

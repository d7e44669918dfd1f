/*
 * Connects FeedbackActivity to its layout. The constructor finds each required view by id, assigns
 * it to the activity's fields, and puts debounced click listeners on the three picture slots and
 * the confirm button. Every listener forwards to onViewClicked, which branches on the view id.
 * unbind clears both the fields and the listeners, and a second call throws.
 */
package com.lorsavik.jzzs.presentation.ui.vip;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private FeedbackActivity target;

  /**
   * These are kept only so unbind can remove the click listeners; the confirm button has no field
   * in the activity, so this is its only reference.
   */
  private View ivFeedbackSelectPicture1View;
  private View ivFeedbackSelectPicture2View;
  private View ivFeedbackSelectPicture3View;
  private View tvFeedbackConfirmView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    // Each picture slot is both a field and a click target, so it is looked up once as a plain
    // View, cast to ImageView for the field, and then given its listener; castView throws if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_feedback_select_picture1, "field 'ivFeedbackSelectPicture1' and method 'onViewClicked'");
    target.ivFeedbackSelectPicture1 = Utils.castView(view, R.id.iv_feedback_select_picture1, "field 'ivFeedbackSelectPicture1'", ImageView.class);
    ivFeedbackSelectPicture1View = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which keeps a quick double tap
    // from removing two pictures or opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_feedback_select_picture2, "field 'ivFeedbackSelectPicture2' and method 'onViewClicked'");
    target.ivFeedbackSelectPicture2 = Utils.castView(view, R.id.iv_feedback_select_picture2, "field 'ivFeedbackSelectPicture2'", ImageView.class);
    ivFeedbackSelectPicture2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_feedback_select_picture3, "field 'ivFeedbackSelectPicture3' and method 'onViewClicked'");
    target.ivFeedbackSelectPicture3 = Utils.castView(view, R.id.iv_feedback_select_picture3, "field 'ivFeedbackSelectPicture3'", ImageView.class);
    ivFeedbackSelectPicture3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup stands alone, so the phone field can be bound after the slots without affecting
    // them.
    target.etFeedbackPhone = Utils.findRequiredViewAsType(source, R.id.et_feedback_phone, "field 'etFeedbackPhone'", EditText.class);
    // The confirm button is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.tv_feedback_confirm, "method 'onViewClicked'");
    tvFeedbackConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.etFeedbackContent = null;
    target.ivFeedbackSelectPicture1 = null;
    target.ivFeedbackSelectPicture2 = null;
    target.ivFeedbackSelectPicture3 = null;
    target.etFeedbackPhone = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    ivFeedbackSelectPicture1View.setOnClickListener(null);
    ivFeedbackSelectPicture1View = null;
    ivFeedbackSelectPicture2View.setOnClickListener(null);
    ivFeedbackSelectPicture2View = null;
    ivFeedbackSelectPicture3View.setOnClickListener(null);
    ivFeedbackSelectPicture3View = null;
    tvFeedbackConfirmView.setOnClickListener(null);
    tvFeedbackConfirmView = null;
  }
}

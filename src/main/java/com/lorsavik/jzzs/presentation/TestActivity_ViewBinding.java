/*
 * Connects TestActivity's two buttons. The constructor finds each required view, casts it into the
 * activity's set or get field, keeps it for unbinding and attaches a debounced click listener that
 * calls onViewClicked. unbind clears the fields and listeners again.
 */
package com.lorsavik.jzzs.presentation;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View setButtonView;
  private View getButtonView;

  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the window's decor view as the root in which both buttons are searched.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.set is absent from source; the text names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.set, "field 'set' and method 'onViewClicked'");
    target.set = Utils.castView(view, R.id.set, "field 'set'", Button.class);
    setButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get, "field 'get' and method 'onViewClicked'");
    target.get = Utils.castView(view, R.id.get, "field 'get'", Button.class);
    getButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // The target is nulled on the first call, so a second unbind fails here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set = null;
    target.get = null;

    setButtonView.setOnClickListener(null);
    setButtonView = null;
    getButtonView.setOnClickListener(null);
    getButtonView = null;
  }
}

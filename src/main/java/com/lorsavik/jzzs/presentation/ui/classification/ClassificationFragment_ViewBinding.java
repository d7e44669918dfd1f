/*
 * Writes the toolbar and the RecyclerView into ClassificationFragment's fields from its root view.
 * unbind sets them back to null and throws on a second call.
 */
package com.lorsavik.jzzs.presentation.ui.classification;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

/**
 * Binds the toolbar and the category list; the fragment finds the refresh layout itself.
 */
public class ClassificationFragment_ViewBinding implements Unbinder {
  private ClassificationFragment target;

  /**
   * source is the fragment's inflated root; a missing id, or a view of another type, fails here
   * rather than later.
   */
  public ClassificationFragment_ViewBinding(ClassificationFragment target, View source) {
    this.target = target;

    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so an exception cannot leave a half-released binding that
    // looks usable.
    this.target = null;

    target.commonToolBar = null;
    target.recyclerView = null;
  }
}

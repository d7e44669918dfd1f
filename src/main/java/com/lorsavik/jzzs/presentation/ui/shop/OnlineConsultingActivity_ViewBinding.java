/*
 * Fills OnlineConsultingActivity's fields with its toolbar, refresh layout, message list, message
 * edit box and send text view, all looked up by id in one view tree. unbind releases them. Every
 * lookup is required, so the layout must contain each id with the expected view type.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the toolbar, the message list and the send row; the activity sets the send click itself.
 */
public class OnlineConsultingActivity_ViewBinding implements Unbinder {
  private OnlineConsultingActivity target;

  /**
   * Searches the window's decor view, so this only works after the activity's content view is set.
   */
  public OnlineConsultingActivity_ViewBinding(OnlineConsultingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineConsultingActivity_ViewBinding(OnlineConsultingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The message edit box and the send text are bound only as views; no listener is attached
    // here.
    target.mEdSendMsg = Utils.findRequiredViewAsType(source, R.id.et_send_msg, "field 'mEdSendMsg'", EditText.class);
    target.mSendMsg = Utils.findRequiredViewAsType(source, R.id.tv_send_msg_btn, "field 'mSendMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    OnlineConsultingActivity target = this.target;
    // unbind may run only once: it throws on a second call. It nulls the fields so the activity no
    // longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.mEdSendMsg = null;
    target.mSendMsg = null;
  }
}

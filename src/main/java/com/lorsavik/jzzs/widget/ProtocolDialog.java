/*
 * Wraps a full-screen, non-cancellable Dialog built from dlg_protocol and routes clicks on its
 * four wired views to optional listeners. The constructor inflates the layout and attaches the
 * click handling, so the text and listener setters work before or after show. Each listener
 * occupies one slot that its setter replaces; a click on a view whose slot is empty does nothing.
 */
package com.lorsavik.jzzs.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavik.jzzs.R;

/**
 * @description 弹出协议框
 */
public class ProtocolDialog implements View.OnClickListener {
    /**
     * All view lookups and show/dismiss calls go through this dialog.
     */
    private Dialog mDialog;
    private OnProtocolClickedListener mProtocolClickedListener;
    private OnServiceClickedListener mServiceClickedListener;
    private OnOKClickedListener mOkClickedListener;
    private OnCancelClickedListener mCancelClickedListener;

    public ProtocolDialog(Context context) {
        //设置内容布局
        mDialog = new Dialog(context, R.style.theme_dialog);
        mDialog.setContentView(R.layout.dlg_protocol);
        //设置充满屏幕
        WindowManager.LayoutParams dialogParams = mDialog.getWindow().getAttributes();
        // MATCH_PARENT in both directions stretches the window over the screen, and the attributes
        // take effect only once written back on the next call.
        dialogParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.getWindow().setAttributes(dialogParams);
        //点击外部和按返回键都不可取消
        mDialog.setCancelable(false);

        //设置点击监听
        mDialog.findViewById(R.id.dlg_cancel).setOnClickListener(this);
        // All four views share this object as their click listener; onClick tells them apart by
        // id.
        mDialog.findViewById(R.id.dlg_ok).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_service_agreement).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_rule).setOnClickListener(this);
    }

    public void setOnOKClickedListener(OnOKClickedListener okClickedListener) {
        this.mOkClickedListener = okClickedListener;
    }

    /**
     * 服务协议回调
     *
     * @param serviceClickedListener
     */
    public void setServiceClickedListener(OnServiceClickedListener serviceClickedListener) {
        mServiceClickedListener = serviceClickedListener;
    }

    /**
     * 代理协议回调
     *
     * @param protocolClickedListener
     */
    public void setProtocolClickedListener(OnProtocolClickedListener protocolClickedListener) {
        mProtocolClickedListener = protocolClickedListener;
    }

    public void setOnCancelClickedListener(OnCancelClickedListener cancelClickedListener) {
        this.mCancelClickedListener = cancelClickedListener;
    }

    /**
     * isSingle true hides dlg_cancel together with dlg_line_between3, and false shows both again.
     */
    public void hideCancelButton(boolean isSingle) {
        if (isSingle) {
            findViewById(R.id.dlg_cancel).setVisibility(View.GONE);
            findViewById(R.id.dlg_line_between3).setVisibility(View.GONE);
        } else {
            findViewById(R.id.dlg_cancel).setVisibility(View.VISIBLE);
            findViewById(R.id.dlg_line_between3).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog dismisses itself only after an OK listener has run. The other clicks leave it
        // open.
        if (v.getId() == R.id.dlg_ok) {
            if (mOkClickedListener != null) {
                mOkClickedListener.onOKClicked();
                mDialog.dismiss();
            }
        } else if (v.getId() == R.id.tv_service_agreement) {
            if (mServiceClickedListener != null) {
                mServiceClickedListener.onClicked();
            }
        } else if (v.getId() == R.id.tv_rule) {
            if (mProtocolClickedListener != null) {
                mProtocolClickedListener.onClicked();
            }
        } else {
            // Any view other than the three checked above lands here, and among the wired views
            // that is only dlg_cancel.
            if (mCancelClickedListener != null) {
                mCancelClickedListener.onCancelClicked();
            }
        }

    }

    public void setTitle(String title) {
        TextView titleTv = (TextView) findViewById(R.id.dlg_tv_title);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
        ImageView lineTitle = (ImageView) findViewById(R.id.dlg_line_between1);
        lineTitle.setVisibility(View.VISIBLE);
    }

    /**
     * A false success paints the title red. A true success leaves the current color unchanged, so
     * an earlier red is not reset.
     */
    public void setTitle(String title, boolean success) {
        TextView titleTv = (TextView) findViewById(R.id.dlg_tv_title);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
        if (!success) {
            titleTv.setTextColor(Color.RED);
        }
        ImageView lineTitle = (ImageView) findViewById(R.id.dlg_line_between1);
        lineTitle.setVisibility(View.VISIBLE);
    }

    public void setMessage(String msg) {
        TextView contentTv = (TextView) findViewById(R.id.dlg_tv_msg);
        // Lets the message scroll inside the view when it is longer than the view.
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentTv.setText(msg);
    }

    /**
     * Colors the message the same way as setTitle(String, boolean).
     */
    public void setMessage(String msg, boolean success) {
        TextView contentTv = (TextView) findViewById(R.id.dlg_tv_msg);
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentTv.setText(msg);
        if (!success) {
            contentTv.setTextColor(Color.RED);
        }
    }

    public void setOkButtonText(String okText) {
        // The cast requires dlg_ok to be a TextView or subclass in the layout; the same rule holds
        // for dlg_cancel below.
        TextView okBtn = (TextView) findViewById(R.id.dlg_ok);
        okBtn.setText(okText);
    }

    public void setCancelButtonText(String cancelText) {
        TextView cancelBtn = (TextView) findViewById(R.id.dlg_cancel);
        cancelBtn.setText(cancelText);
    }

    private View findViewById(int id) {
        return mDialog.findViewById(id);
    }

    public void show() {
        if (mDialog == null) {
            return;
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog == null) {
            return;
        }
        mDialog.dismiss();
    }

    public interface OnOKClickedListener {
        void onOKClicked();
    }

    /**
     * Fired by a click on tv_service_agreement.
     */
    public interface OnServiceClickedListener {
        void onClicked();
    }

    /**
     * Fired by a click on tv_rule.
     */
    public interface OnProtocolClickedListener {
        void onClicked();
    }

    public interface OnCancelClickedListener {
        void onCancelClicked();
    }
}

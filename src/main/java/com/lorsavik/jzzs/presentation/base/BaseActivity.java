/*
 * Base for the app's activities. On creation it tints the status bar with the primary colour and
 * builds one non-cancelable spinner dialog, which the show and hide methods reuse with different
 * messages. Rx subscriptions and event-bus receivers are filed with Rx2LifeManager under the
 * runtime class name, and onDestroy closes the dialog and asks the manager to dispose that name's
 * group.
 */
package com.lorsavik.jzzs.presentation.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.rx.Rx2Bus;
import com.lorsavik.jzzs.rx.Rx2LifeManager;
import com.lorsavik.jzzs.util.StatusBarUtil;
import com.lorsavik.jzzs.util.Util;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        // The dialog exists only after onCreate, so the show and hide methods must not be called
        // before super.onCreate has run.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void setStatusBar() {
        StatusBarUtil.setColor(this, Util.getColor(R.color.colorPrimary));
    }

    public void showProgressDialog() {
        progressDialog.setMessage(Util.getString(R.string.loading));
        progressDialog.show();
    }

    public void showLoginProgressDialog() {
        progressDialog.setMessage(Util.getString(R.string.logining_string));
        progressDialog.show();
    }

    public void showBaseProgressDialog() {
        progressDialog.setMessage("");
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // hide keeps the dialog for the next show; only onDestroy dismisses it.
        progressDialog.hide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressDialog.dismiss();
        Rx2LifeManager.getInstance().dispose(getClass().getName());
    }

    public void addDisposables(Disposable... disposables) {
        // Every instance of the same subclass files its disposables under the same class-name key.
        Rx2LifeManager.getInstance().addDisposables(getClass().getName(), disposables);
    }

    public <T> void registerEvent(Class<T> type, Consumer<T> onNext) {
        registerEvent(type, onNext, null);
    }

    public <T> void registerEvent(Class<T> type, Consumer<T> onNext, Consumer<Throwable> onError) {
        Disposable d = Rx2Bus.getInstance().receive(type, onNext, onError);
        Rx2LifeManager.getInstance().addDisposables(getClass().getName(), d);
    }

    public BaseActivity getActivity() {
        return this;
    }
}

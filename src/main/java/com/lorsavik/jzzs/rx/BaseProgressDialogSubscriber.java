/*
 * Shows the hosting activity's progress dialog when the subscription starts and hides it when the
 * stream fails or completes. The activity is held through a weak reference, so each show or hide
 * first checks that it is still reachable and otherwise does nothing.
 */
package com.lorsavik.jzzs.rx;

import com.lorsavik.jzzs.presentation.base.BaseActivity;

import java.lang.ref.WeakReference;

public abstract class BaseProgressDialogSubscriber<T> extends BaseSubscriber<T> {

    WeakReference<BaseActivity> activityWeakReference;

    public BaseProgressDialogSubscriber(BaseActivity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    private void showProgressDialog() {
        if (activityWeakReference.get() != null) {
            activityWeakReference.get().showProgressDialog();
        }
    }

    private void hideProgressDialog() {
        if(activityWeakReference.get() != null) {
            activityWeakReference.get().hideProgressDialog();
        }
    }

    @Override
    protected void onStart() {
        showProgressDialog();
        // The inherited onStart requests an unbounded number of items, so dropping this call would
        // stop any item from arriving.
        super.onStart();
    }

    @Override
    public void onError(Throwable t) {
        // The subclass's error handling runs while the dialog is still showing.
        super.onError(t);

        hideProgressDialog();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        hideProgressDialog();
    }
}

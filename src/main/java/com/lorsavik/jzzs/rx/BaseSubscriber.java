/*
 * Routes each emitted item to onSuccessCallback and a failure to onErrorCallback, and leaves
 * completion empty, so a subclass implements only these two callbacks.
 */
package com.lorsavik.jzzs.rx;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {
    protected abstract void onSuccessCallback(T t);

    protected abstract void onErrorCallback(Throwable t);

    @Override
    public void onNext(T t) {
        onSuccessCallback(t);
    }

    @Override
    public void onError(Throwable t) {
        onErrorCallback(t);
    }

    @Override
    public void onComplete() {

    }
}

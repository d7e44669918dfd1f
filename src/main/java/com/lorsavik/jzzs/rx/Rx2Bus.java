/*
 * Process-wide event bus: send pushes any object into one shared publish subject, and a receiver
 * gets a buffered Flowable filtered to a single class. A subscriber sees only events sent after it
 * subscribed. Both receive overloads apply the io_main transformer and return a Disposable that
 * ends delivery when disposed.
 */
package com.lorsavik.jzzs.rx;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class Rx2Bus {

    private static volatile Rx2Bus instance;

    /**
     * toSerialized lets send be called from several threads at once without breaking the subject's
     * ordering rules.
     */
    private final Subject<Object> mSubject = PublishSubject.create().toSerialized();

    private Rx2Bus() {
    }

    public static Rx2Bus getInstance() {
        if (instance == null) {
            synchronized (Rx2Bus.class) {
                if (instance == null) {
                    instance = new Rx2Bus();
                }
            }
        }
        return instance;
    }

    public void send(Object o) {
        mSubject.onNext(o);
    }

    public <T> Disposable receive(final Class<T> tClass, final Consumer<T> onNext, Consumer<Throwable> onError) {
        // With no error consumer, RxJava sends any stream error to its global error handler.
        if (onError == null) {
            return getFlowable(tClass).compose(Rx2Transformer.F.io_main()).subscribe(onNext);
        } else {
            return getFlowable(tClass).compose(Rx2Transformer.F.io_main()).subscribe(onNext, onError);
        }
    }

    public <T> Disposable receive(final Class<T> tClass, final Consumer<T> onNext) {
        return receive(tClass, onNext, null);
    }

    public <T> Flowable<T> getFlowable(Class<T> tClass) {
        // ofType drops every event that is not an instance of tClass, so one bus carries many
        // event types.
        return mSubject.toFlowable(BackpressureStrategy.BUFFER).ofType(tClass);
    }
}

/*
 * Builds FlowableTransformers for compose() that run a Flowable's subscription on one scheduler
 * and deliver its signals on another. Each public factory hands its pair of schedulers to on(),
 * which returns a new transformer on every call.
 */
package com.lorsavik.jzzs.rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * Thread switches for compose(): each name is "subscribe on _ observe on".
 */
public class Rx2Transformer {

    /**
     * For Flowable.
     */
    public static class F {

        /**
         * Subscribes and observes on the io scheduler.
         */
        public static <T> FlowableTransformer<T, T> io() {
            return on(Schedulers.io(), Schedulers.io());
        }

        public static <T> FlowableTransformer<T, T> io_main() {
            return on(Schedulers.io(), AndroidSchedulers.mainThread());
        }

        /**
         * Schedulers.newThread() starts a fresh thread for each subscription instead of reusing a
         * pool.
         */
        public static <T> FlowableTransformer<T, T> new_main() {
            return on(Schedulers.newThread(), AndroidSchedulers.mainThread());
        }

        public static <T> FlowableTransformer<T, T> computation_main() {
            return on(Schedulers.computation(), AndroidSchedulers.mainThread());
        }

        /**
         * subscribeOn picks the thread the upstream source subscribes and works on; observeOn
         * picks the thread onNext, onError and onComplete reach downstream on.
         */
        private static <T> FlowableTransformer<T, T> on(final Scheduler subscribeOn, final Scheduler observeOn) {
            return new FlowableTransformer<T, T>() {
                @Override
                public Publisher<T> apply(Flowable<T> upstream) {
                    // observeOn comes last, so operators composed after this transformer run on
                    // observeOn, whatever subscribeOn is.
                    return upstream.subscribeOn(subscribeOn).observeOn(observeOn);
                }
            };
        }
    }
}

/*
 * Repeating timer that calls the listener on the Android main thread every intervalSeconds.
 * start() cancels this instance's earlier subscription before subscribing again, and cancel()
 * stops the current one. The listener receives a running count that starts at 0.
 */
package com.telreno.jdoline.timer;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

public class IntervalTimer {
    public interface Listener {
        void onTick(long counter);
    }

    /**
     * Each instance has its own subscription; start() stops the one it had before.
     */
    private Disposable disposable;

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Observable.interval waits one full interval before the first tick: start(5, l) gives
     * onTick(0) at 5 s, onTick(1) at 10 s, and so on.
     */
    public void start(long intervalSeconds, Listener listener) {
        // Without this, a second start() would leave the first stream ticking alongside the new
        // one.
        cancel();
        disposable = Observable.interval(intervalSeconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new DisposableObserver<Long>() {
                @Override
                public void onNext(@NonNull Long tick) {
                    if (null != listener) {
                        listener.onTick(tick);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // Disposes the subscription when the stream fails.
                    IntervalTimer.this.cancel();
                }

                @Override
                public void onComplete() {
                    IntervalTimer.this.cancel();
                }
            });
    }
}

/*
 * One-shot timer that calls the listener on the Android main thread after a delay. The running
 * subscription sits in a static field shared by every DelayTimer. Each start() therefore disposes
 * whichever delay was last subscribed, in any instance, before storing its own. cancel() on any
 * instance stops that delay.
 */
package com.telreno.jdoline.timer;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class DelayTimer {
    public interface Listener {
        void onTick(long counter);
    }

    private static Disposable disposable;

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Observable.timer emits a single 0L after delayMillisecond and then completes, so start(1500,
     * l) gives onTick(0) about 1.5 s later.
     */
    public void start(long delayMillisecond, Listener listener) {
        Observable.timer(delayMillisecond, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Long>() {
                @Override
                public void onNext(@NonNull Long tick) {
                    if (null != listener) {
                        listener.onTick(tick);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    cancel();
                }

                @Override
                public void onComplete() {
                    // Disposes the stored subscription once the single tick has been delivered.
                    cancel();
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // Disposes the previous delay before recording the new one, so at most one
                    // stays pending.
                    cancel();

                    disposable = d;
                }
            });
    }
}

package com.telreno.jdoline.timer;

import com.google.gson.Gson;
import com.telreno.jdoline.model.Structure.ST_httpError;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Hands a request's result to onSuccess, or its failure as an ST_httpError to onError.
 */
public abstract class CallbackObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(ST_httpError httpError);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * An HTTP error status carries the server's {"code", "message"} body; without a message there,
     * the status text is shown. Any other failure (no connection, timeout) gets a general message
     * and keeps its cause for error2String.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ST_httpError error = null;
            try {
                error = new Gson().fromJson(httpException.response().errorBody().string(), ST_httpError.class);
            } catch (Exception ignored) {
                // No JSON body: the status text below stands in for it.
            }
            onError(error != null && error.getMessage() != null ? error
                    : new ST_httpError(String.valueOf(httpException.code()), httpException.getMessage(), e));
        } else {
            onError(new ST_httpError(null, "Network error, please try again.", e));
        }
    }

    @Override
    public void onComplete() {
    }
}

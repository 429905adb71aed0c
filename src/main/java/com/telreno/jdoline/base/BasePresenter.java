/*
 * Holds the attached view between attachView and detachView; after detach, view is null, so
 * subclasses check it before calling back.
 */
package com.telreno.jdoline.base;

import com.telreno.jdoline.api.LoanApi;

public class BasePresenter<T extends LifecycleView> implements Presenter<T> {
    protected T view;

    protected LoanApi apiService;

    @Override
    public void detachView() {
        if (null != view) {
            view = null;
        }
    }

    @Override
    public void attachView(T view) {
        this.view = view;
    }
}

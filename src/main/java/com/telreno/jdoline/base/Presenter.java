/*
 * Binds a presenter to a LifecycleView and releases it again.
 */
package com.telreno.jdoline.base;

public interface Presenter<T extends LifecycleView> {
    void attachView(T view);
    void detachView();
}

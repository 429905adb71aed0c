/*
 * Sets the activity's injected presenter field directly from the same package.
 */
package com.telreno.jdoline.base;

public final class BaseActivity_MembersInjector<T extends Presenter> {

    public static <T extends Presenter> void injectPresenter(BaseActivity<T> instance, T presenter) {
        instance.presenter = presenter;
    }
}

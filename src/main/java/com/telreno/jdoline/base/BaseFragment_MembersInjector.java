/*
 * Sets the fragment's injected presenter field directly from the same package.
 */
package com.telreno.jdoline.base;

public final class BaseFragment_MembersInjector<T extends Presenter> {

    public static <T extends Presenter> void injectPresenter(BaseFragment<T> instance, T presenter) {
        instance.presenter = presenter;
    }
}

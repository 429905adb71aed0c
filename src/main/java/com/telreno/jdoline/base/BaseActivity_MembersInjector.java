package com.telreno.jdoline.base;

import inject.Injector;

public final class BaseActivity_MembersInjector<T extends Presenter> implements Injector<BaseActivity<T>> {

    public static <T extends Presenter> void injectPresenter(BaseActivity<T> instance, T presenter) {
        // Writes the protected field directly, so this class must stay in BaseActivity's package.
        instance.presenter = presenter;
    }
}

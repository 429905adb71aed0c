/*
 * Callbacks the base screens invoke, plus a lifecycle-bound stream transformer.
 */
package com.telreno.jdoline.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface LifecycleView {
    void initView();
    void initData();

    <T> LifecycleTransformer<T> bindToLife();
}

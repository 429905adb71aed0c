/*
 * Screens inject their dependencies and name the layout to inflate.
 */
package com.telreno.jdoline.base;

import com.telreno.jdoline.di.AppDependencies;

public interface LayoutInjectable {
    void initInjector(AppDependencies appDependencies);

    int getRootLayoutId();
}

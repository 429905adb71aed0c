/*
 * Installs MultiDex as soon as the base context is attached. In onCreate it stores itself in a
 * static field and builds the app-wide dependency component once. getInstance() returns null until
 * onCreate has run. BaseActivity and BaseFragment read the component from here to inject
 * themselves.
 */
package com.telreno.jdoline.base;

import android.content.Context;

import androidx.multidex.MultiDex;

import org.litepal.LitePalApplication;

import com.telreno.jdoline.di.AppComponentImpl;
import com.telreno.jdoline.di.AppDependencies;

public class BaseApplication extends LitePalApplication {
    private static BaseApplication instance;

    private AppDependencies applicationComponent;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        MultiDex.install(this);
    }

    public AppDependencies getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // 创建Application的Component
        applicationComponent = AppComponentImpl.builder().build();
    }
}

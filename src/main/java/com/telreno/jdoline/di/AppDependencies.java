package com.telreno.jdoline.di;

import com.telreno.jdoline.api.LoanApi;

public interface AppDependencies {
    /**
     * Component implementations reject a null return with a NullPointerException.
     */
    LoanApi getAppDependency();
}

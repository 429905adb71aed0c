/*
 * Calls the module's provideApiService and throws a NullPointerException with Dagger's message if
 * it returns null.
 */
package com.telreno.jdoline.di.network;

import static dagger.internal.Preconditions.checkNotNull;

import okhttp3.OkHttpClient;

import com.telreno.jdoline.api.LoanApi;

public final class NetworkModule_ProvideApiServiceFactory {
    public static LoanApi provideApiService(NetworkModule instance, OkHttpClient.Builder okHttpBuilder) {
        return checkNotNull(instance.provideApiService(okHttpBuilder), "Cannot return null from a non-@Nullable @Provides method");
    }
}

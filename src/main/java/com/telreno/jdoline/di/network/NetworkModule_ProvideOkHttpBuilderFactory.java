/*
 * Calls provideOkHttpBuilder, throwing a NullPointerException with Dagger's message on null.
 */
package com.telreno.jdoline.di.network;

import static dagger.internal.Preconditions.checkNotNull;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpBuilderFactory {
  public static OkHttpClient.Builder provideOkHttpBuilder(NetworkModule instance) {
    return checkNotNull(instance.provideOkHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

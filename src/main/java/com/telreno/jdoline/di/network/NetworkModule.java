/*
 * Builds the HTTP stack behind the LoanApi service. provideOkHttpBuilder sets up an OkHttp builder
 * with a disk cache, long timeouts, a small connection pool and the header interceptor.
 * provideApiService turns that builder into a client for a Retrofit instance that uses Gson
 * conversion and RxJava2 call adapters and targets baseUrl(). The Dagger factory classes next to
 * it each wrap one of these methods in a null check.
 */
package com.telreno.jdoline.di.network;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import org.litepal.LitePalApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.net.header.HeaderInterceptor;

public class NetworkModule {

    /*package*/ LoanApi provideApiService(OkHttpClient.Builder okHttpBuilder) {
        // The client is built here, so changes made to the builder after this call do not reach
        // it.
        OkHttpClient okHttpClient = okHttpBuilder.build();

        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient);
            builder.baseUrl(baseUrl());

        return builder.build().create(LoanApi.class);
    }

    /**
     * The server's base URL: system property "jdoline.baseUrl", else the default below.
     */
    public static String baseUrl() {
        return System.getProperty("jdoline.baseUrl", "https://api.sampleapp.example");
    }

    /* package */ OkHttpClient.Builder provideOkHttpBuilder() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // The cache holds up to 100 * 1024 * 1024 = 104,857,600 bytes in HttpCache under the app
        // cache dir, each timeout is 180 s, and the pool keeps at most 5 idle connections for 1
        // second each; LitePal's context must already exist.
        okHttpBuilder.cache(new Cache(new File(LitePalApplication.getContext().getCacheDir(), "HttpCache"), 100 * 1024 * 1024))
                .connectTimeout(180, TimeUnit.SECONDS).readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS).connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new HeaderInterceptor());

        return okHttpBuilder;
    }
}

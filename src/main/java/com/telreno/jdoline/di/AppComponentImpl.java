package com.telreno.jdoline.di;

import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.di.network.NetworkModule;
import com.telreno.jdoline.di.network.NetworkModule_ProvideApiServiceFactory;
import com.telreno.jdoline.di.network.NetworkModule_ProvideOkHttpBuilderFactory;

public final class AppComponentImpl implements AppDependencies {
  private final NetworkModule networkModule;

  private AppComponentImpl(NetworkModule networkModuleParam) {
    this.networkModule = networkModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public LoanApi getAppDependency() {
    // Both providers run on every call, so each caller gets a LoanApi built from a fresh OkHttp
    // builder call; nothing here caches one.
    NetworkModule networkModule = this.networkModule;
    return NetworkModule_ProvideApiServiceFactory.provideApiService(
        networkModule,
        NetworkModule_ProvideOkHttpBuilderFactory.provideOkHttpBuilder(networkModule));
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private Builder() {
    }

    public AppDependencies build() {
      // No setter exists, so the first build always creates the module and later builds on this
      // Builder reuse it.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new AppComponentImpl(networkModule);
    }
  }
}

package com.ixrezo.packages.hotels.details;

import com.ixrezo.android.foundation.remotelogger.RemoteLogger;
import com.ixrezo.hotels.utils.MesoEventCollectorDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import httpclient.HttpClientProvider;

import javax.inject.Provider;

/**
 * Supplies a MesoEventCollectorDataSource through the module's method. The HTTP client provider and
 * the remote logger come from providers on each get().
 */
public final class PackagesHotelDetailFragmentModule_ProvideMesoEventCollectorProvider$packages_releaseFactory implements Factory<MesoEventCollectorDataSource> {
  private final PackagesHotelDetailFragmentModule module;

  private final Provider<HttpClientProvider> httpClientProvider;

  private final Provider<RemoteLogger> remoteLoggerProvider;

  public PackagesHotelDetailFragmentModule_ProvideMesoEventCollectorProvider$packages_releaseFactory(
      PackagesHotelDetailFragmentModule module, Provider<HttpClientProvider> httpClientProvider,
      Provider<RemoteLogger> remoteLoggerProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.remoteLoggerProvider = remoteLoggerProvider;
  }

  @Override
  public MesoEventCollectorDataSource get() {
    // Both providers are read again on every call, so this factory holds no dependency between
    // calls.
    return provideMesoEventCollectorProvider$packages_release(module, httpClientProvider.get(), remoteLoggerProvider.get());
  }

  public static PackagesHotelDetailFragmentModule_ProvideMesoEventCollectorProvider$packages_releaseFactory create(
      PackagesHotelDetailFragmentModule module, Provider<HttpClientProvider> httpClientProvider,
      Provider<RemoteLogger> remoteLoggerProvider) {
    return new PackagesHotelDetailFragmentModule_ProvideMesoEventCollectorProvider$packages_releaseFactory(module, httpClientProvider, remoteLoggerProvider);
  }

  /**
   * Static, so a caller holding the module and both dependencies can build the source without a
   * factory instance. A null from the module throws.
   */
  public static MesoEventCollectorDataSource provideMesoEventCollectorProvider$packages_release(
      PackagesHotelDetailFragmentModule instance, HttpClientProvider httpClientProvider,
      RemoteLogger remoteLogger) {
    return Preconditions.checkNotNullFromProvides(instance.provideMesoEventCollectorProvider$packages_release(httpClientProvider, remoteLogger));
  }
}

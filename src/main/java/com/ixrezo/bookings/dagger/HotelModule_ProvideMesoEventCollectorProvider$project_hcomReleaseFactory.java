/*
 * Supplies a MesoEventCollectorDataSource by resolving an HttpClientProvider and a RemoteLogger
 * and passing both to the held HotelModule's
 * provideMesoEventCollectorProvider$project_hcomRelease. get() does the provider lookups. The
 * static method of the same name makes the module call and passes its result through
 * Preconditions.e, so code with concrete instances in hand can skip the factory.
 */
package com.ixrezo.bookings.dagger;

import dagger.Factory;
import dagger.Preconditions;

import com.ixrezo.android.foundation.remotelogger.RemoteLogger;
import com.ixrezo.hotels.utils.MesoEventCollectorDataSource;

import network.HttpClientProvider;

import inject.Provider;

public final class HotelModule_ProvideMesoEventCollectorProvider$project_hcomReleaseFactory implements Factory<MesoEventCollectorDataSource> {
  private final HotelModule module;

  private final Provider<HttpClientProvider> httpClientProvider;

  private final Provider<RemoteLogger> remoteLoggerProvider;

  public HotelModule_ProvideMesoEventCollectorProvider$project_hcomReleaseFactory(
      HotelModule module, Provider<HttpClientProvider> httpClientProvider,
      Provider<RemoteLogger> remoteLoggerProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.remoteLoggerProvider = remoteLoggerProvider;
  }

  @Override
  public MesoEventCollectorDataSource get() {
    // Java evaluates arguments left to right, so the HTTP client provider is asked before the
    // remote logger, and neither result is cached here.
    return provideMesoEventCollectorProvider$project_hcomRelease(module, httpClientProvider.get(), remoteLoggerProvider.get());
  }

  public static HotelModule_ProvideMesoEventCollectorProvider$project_hcomReleaseFactory create(
      HotelModule module, Provider<HttpClientProvider> httpClientProvider,
      Provider<RemoteLogger> remoteLoggerProvider) {
    // Wraps the given module and providers without resolving any of them, so nothing is fetched
    // until get() runs.
    return new HotelModule_ProvideMesoEventCollectorProvider$project_hcomReleaseFactory(module, httpClientProvider, remoteLoggerProvider);
  }

  public static MesoEventCollectorDataSource provideMesoEventCollectorProvider$project_hcomRelease(
      HotelModule instance, HttpClientProvider httpClientProvider, RemoteLogger remoteLogger) {
    return Preconditions.e(instance.provideMesoEventCollectorProvider$project_hcomRelease(httpClientProvider, remoteLogger));
  }
}

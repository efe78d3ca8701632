/*
 * Supplies a MesoEventCollectorDataSource to Dagger by delegating to the module's
 * provideMesoEventCollectorProvider$flights_release method. The factory keeps the module plus
 * providers for an HttpClientProvider and a RemoteLogger. Each get() resolves both providers and
 * passes them, with the module, to the static method, which calls the module and null-checks its
 * result.
 */
package com.ixrezo.flights.results.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ixrezo.android.foundation.remotelogger.RemoteLogger;
import com.ixrezo.flights.network.search.MesoEventCollectorDataSource;

import httpclient.HttpClientProvider;

import javax.inject.Provider;

public final class FlightsResultModule_ProvideMesoEventCollectorProvider$flights_releaseFactory
    implements Factory<MesoEventCollectorDataSource> {
  /**
   * Kept so that every get() calls the provider method on this same module instance.
   */
  private final FlightsResultModule module;

  private final Provider<HttpClientProvider> httpClientProvider;

  private final Provider<RemoteLogger> remoteLoggerProvider;

  public FlightsResultModule_ProvideMesoEventCollectorProvider$flights_releaseFactory(
      FlightsResultModule module, Provider<HttpClientProvider> httpClientProvider,
      Provider<RemoteLogger> remoteLoggerProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.remoteLoggerProvider = remoteLoggerProvider;
  }

  @Override
  public MesoEventCollectorDataSource get() {
    // Both providers are resolved on every call and nothing is cached here, so whether the inputs
    // are fresh or shared depends on how those providers are scoped.
    return provideMesoEventCollectorProvider$flights_release(module, httpClientProvider.get(),
        remoteLoggerProvider.get());
  }

  public static FlightsResultModule_ProvideMesoEventCollectorProvider$flights_releaseFactory create(
      FlightsResultModule module, Provider<HttpClientProvider> httpClientProvider,
      Provider<RemoteLogger> remoteLoggerProvider) {
    return new FlightsResultModule_ProvideMesoEventCollectorProvider$flights_releaseFactory(module, httpClientProvider, remoteLoggerProvider);
  }

  /**
   * The static form lets callers pass dependencies directly, without a factory. The module's
   * result still goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static MesoEventCollectorDataSource provideMesoEventCollectorProvider$flights_release(
      FlightsResultModule instance, HttpClientProvider httpClientProvider,
      RemoteLogger remoteLogger) {
    // If the module returns null, the check throws a NullPointerException instead of letting null
    // reach injected code.
    return Preconditions.checkNotNullFromProvides(instance.provideMesoEventCollectorProvider$flights_release(httpClientProvider, remoteLogger));
  }
}

/*
 * Supplies a UrlTracker to Dagger by delegating to FlightsResultModule.provideUrlTracker: get()
 * pulls an OkHttpClient and a Logger from their providers and passes them, with the module, to the
 * static provideUrlTracker, which rejects a null result.
 */
package com.ixrezo.flights.results.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ixrezo.flights.results.common.UrlTracker;
import com.ixrezo.flights.results.common.logger.Logger;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class FlightsResultModule_ProvideUrlTrackerFactory implements Factory<UrlTracker> {
  /**
   * The module instance is held so its provider method can be called on each get().
   */
  private final FlightsResultModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Logger> loggerProvider;

  public FlightsResultModule_ProvideUrlTrackerFactory(FlightsResultModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UrlTracker get() {
    return provideUrlTracker(module, httpClientProvider.get(), loggerProvider.get());
  }

  public static FlightsResultModule_ProvideUrlTrackerFactory create(FlightsResultModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<Logger> loggerProvider) {
    return new FlightsResultModule_ProvideUrlTrackerFactory(module, httpClientProvider, loggerProvider);
  }

  public static UrlTracker provideUrlTracker(FlightsResultModule instance,
      OkHttpClient httpClient, Logger logger) {
    // A null from the module becomes a NullPointerException here rather than a null UrlTracker
    // handed to dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideUrlTracker(httpClient, logger));
  }
}

/*
 * Creates UrlTrackerImpl objects for Dagger: an instance holds providers for an OkHttpClient and a
 * Logger, and get() resolves both and passes them to newInstance, which can also be called
 * directly with ready values.
 */
package com.ixrezo.flights.results.common;

import dagger.internal.Factory;

import com.ixrezo.flights.results.common.logger.Logger;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class UrlTrackerImpl_Factory implements Factory<UrlTrackerImpl> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Logger> loggerProvider;

  public UrlTrackerImpl_Factory(Provider<OkHttpClient> httpClientProvider,
      Provider<Logger> loggerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UrlTrackerImpl get() {
    // Nothing is cached here, so each call builds a new UrlTrackerImpl from whatever the two
    // providers return at that moment.
    return newInstance(httpClientProvider.get(), loggerProvider.get());
  }

  public static UrlTrackerImpl_Factory create(Provider<OkHttpClient> httpClientProvider,
      Provider<Logger> loggerProvider) {
    return new UrlTrackerImpl_Factory(httpClientProvider, loggerProvider);
  }

  public static UrlTrackerImpl newInstance(OkHttpClient httpClient, Logger logger) {
    return new UrlTrackerImpl(httpClient, logger);
  }
}

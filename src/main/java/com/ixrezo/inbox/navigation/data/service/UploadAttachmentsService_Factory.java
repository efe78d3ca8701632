/*
 * Builds UploadAttachmentsService objects for dependency injection from providers of a
 * TelemetryProvider, an EndpointProviderInterface and an OkHttpClient. Unlike the download
 * factory, it takes no Context. create keeps the providers, and get resolves them and passes the
 * values to newInstance, which calls the constructor.
 */
package com.ixrezo.inbox.navigation.data.service;

import com.eg.calnovan.providers.TelemetryProvider;
import com.ixrezo.bookings.server.EndpointProviderInterface;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UploadAttachmentsService_Factory implements Factory<UploadAttachmentsService> {
  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<EndpointProviderInterface> endpointProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private UploadAttachmentsService_Factory(Provider<TelemetryProvider> telemetryProvider,
      Provider<EndpointProviderInterface> endpointProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.telemetryProvider = telemetryProvider;
    this.endpointProvider = endpointProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public UploadAttachmentsService get() {
    // Every call resolves all three providers again and returns a new service, so any sharing of
    // the inputs depends on how those providers are bound.
    return newInstance(telemetryProvider.get(), endpointProvider.get(), okHttpClientProvider.get());
  }

  public static UploadAttachmentsService_Factory create(
      Provider<TelemetryProvider> telemetryProvider,
      Provider<EndpointProviderInterface> endpointProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new UploadAttachmentsService_Factory(telemetryProvider, endpointProvider, okHttpClientProvider);
  }

  // Builds the service directly from values already in hand, in constructor order.
  public static UploadAttachmentsService newInstance(TelemetryProvider telemetryProvider,
      EndpointProviderInterface endpointProvider, OkHttpClient okHttpClient) {
    return new UploadAttachmentsService(telemetryProvider, endpointProvider, okHttpClient);
  }
}

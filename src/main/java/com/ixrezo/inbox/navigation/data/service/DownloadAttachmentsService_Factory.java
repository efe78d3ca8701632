/*
 * Builds DownloadAttachmentsService objects for dependency injection from four providers: an
 * Android Context, a TelemetryProvider, an EndpointProviderInterface and an OkHttpClient. create
 * stores the providers. get pulls one value from each at call time and passes them to newInstance,
 * which calls the service constructor directly.
 */
package com.ixrezo.inbox.navigation.data.service;

import android.content.Context;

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
public final class DownloadAttachmentsService_Factory implements Factory<DownloadAttachmentsService> {
  // Providers are kept unresolved, so building the factory fetches nothing; values are obtained
  // only when get runs.
  private final Provider<Context> contextProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<EndpointProviderInterface> endpointProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private DownloadAttachmentsService_Factory(Provider<Context> contextProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<EndpointProviderInterface> endpointProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.telemetryProvider = telemetryProvider;
    this.endpointProvider = endpointProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public DownloadAttachmentsService get() {
    // Each call makes a new service object, with the four values passed in constructor order,
    // context first and client last.
    return newInstance(contextProvider.get(), telemetryProvider.get(), endpointProvider.get(), okHttpClientProvider.get());
  }

  public static DownloadAttachmentsService_Factory create(Provider<Context> contextProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<EndpointProviderInterface> endpointProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new DownloadAttachmentsService_Factory(contextProvider, telemetryProvider, endpointProvider, okHttpClientProvider);
  }

  // Lets a caller that already holds the four values build the service without any providers.
  public static DownloadAttachmentsService newInstance(Context context,
      TelemetryProvider telemetryProvider, EndpointProviderInterface endpointProvider,
      OkHttpClient okHttpClient) {
    return new DownloadAttachmentsService(context, telemetryProvider, endpointProvider, okHttpClient);
  }
}

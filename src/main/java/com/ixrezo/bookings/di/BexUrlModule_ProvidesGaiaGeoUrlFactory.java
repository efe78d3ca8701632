/*
 * Supplies the geo URL string by resolving an EndpointProviderInterface from its provider and
 * passing it to BexUrlModule.INSTANCE.providesGaiaGeoUrl. Each get call asks the endpoint provider
 * again and recomputes the string, with no caching in this class.
 */
package com.ixrezo.bookings.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ixrezo.bookings.server.EndpointProviderInterface;

import javax.inject.Provider;

public final class BexUrlModule_ProvidesGaiaGeoUrlFactory implements Factory<String> {
  private final Provider<EndpointProviderInterface> endpointProvider;

  public BexUrlModule_ProvidesGaiaGeoUrlFactory(Provider<EndpointProviderInterface> endpointProvider) {
    this.endpointProvider = endpointProvider;
  }

  @Override
  public String get() {
    return providesGaiaGeoUrl(endpointProvider.get());
  }

  public static BexUrlModule_ProvidesGaiaGeoUrlFactory create(
      Provider<EndpointProviderInterface> endpointProvider) {
    return new BexUrlModule_ProvidesGaiaGeoUrlFactory(endpointProvider);
  }

  public static String providesGaiaGeoUrl(EndpointProviderInterface endpoint) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException
    // instead of letting a null URL reach consumers.
    return Preconditions.checkNotNullFromProvides(BexUrlModule.INSTANCE.providesGaiaGeoUrl(endpoint));
  }
}

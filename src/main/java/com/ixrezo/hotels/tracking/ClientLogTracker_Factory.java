/*
 * Builds ClientLogTracker objects for Dagger. Each get() pulls an IClientLogServices from the
 * stored provider and hands it to newInstance. Whether that service is shared between trackers
 * depends on the provider's scope. create and newInstance let callers skip the factory instance,
 * or both the factory and the provider.
 */
package com.ixrezo.hotels.tracking;

import com.ixrezo.bookings.services.IClientLogServices;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientLogTracker_Factory implements Factory<ClientLogTracker> {
  private final Provider<IClientLogServices> clientLogServicesProvider;

  public ClientLogTracker_Factory(Provider<IClientLogServices> clientLogServicesProvider) {
    this.clientLogServicesProvider = clientLogServicesProvider;
  }

  @Override
  public ClientLogTracker get() {
    // Resolves the provider on every call, so each call returns a new tracker.
    return newInstance(clientLogServicesProvider.get());
  }

  public static ClientLogTracker_Factory create(
      Provider<IClientLogServices> clientLogServicesProvider) {
    return new ClientLogTracker_Factory(clientLogServicesProvider);
  }

  public static ClientLogTracker newInstance(IClientLogServices clientLogServices) {
    return new ClientLogTracker(clientLogServices);
  }
}

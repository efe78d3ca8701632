/*
 * Supplies PrivacyTrackingAllowedProviderImpl to Dagger. create() wraps a PersistenceProvider
 * provider, and each get() resolves it and passes the result through newInstance() to the
 * constructor, building a new object on every call.
 */
package com.ixrezo.bookings.androidcommon.ixvelor;

import com.ixrezo.bookings.androidcommon.utils.PersistenceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrivacyTrackingAllowedProviderImpl_Factory implements Factory<PrivacyTrackingAllowedProviderImpl> {
  private final Provider<PersistenceProvider> persistenceProvider;

  private PrivacyTrackingAllowedProviderImpl_Factory(
      Provider<PersistenceProvider> persistenceProvider) {
    this.persistenceProvider = persistenceProvider;
  }

  public static PrivacyTrackingAllowedProviderImpl_Factory create(
      Provider<PersistenceProvider> persistenceProvider) {
    return new PrivacyTrackingAllowedProviderImpl_Factory(persistenceProvider);
  }

  public static PrivacyTrackingAllowedProviderImpl newInstance(
      PersistenceProvider persistence) {
    return new PrivacyTrackingAllowedProviderImpl(persistence);
  }

  @Override
  public PrivacyTrackingAllowedProviderImpl get() {
    // The persistence dependency is fetched on each get(), not when the factory is created.
    return newInstance(persistenceProvider.get());
  }
}

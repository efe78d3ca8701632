/*
 * Builds OneKeyOnboardingFlags for Dagger from one PersistenceProvider. get() resolves that
 * provider and passes the result to newInstance(), which calls the flags constructor.
 */
package com.ixrezo.bookings.loyalty.onekeyonboarding;

import com.ixrezo.bookings.androidcommon.utils.PersistenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OneKeyOnboardingFlags_Factory implements Factory<OneKeyOnboardingFlags> {
  private final Provider<PersistenceProvider> persistenceProvider;

  public OneKeyOnboardingFlags_Factory(Provider<PersistenceProvider> persistenceProvider) {
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public OneKeyOnboardingFlags get() {
    // A new flags object is created on every call, backed by whatever PersistenceProvider instance
    // the provider returns.
    return newInstance(persistenceProvider.get());
  }

  public static OneKeyOnboardingFlags_Factory create(
      Provider<PersistenceProvider> persistenceProvider) {
    return new OneKeyOnboardingFlags_Factory(persistenceProvider);
  }

  public static OneKeyOnboardingFlags newInstance(PersistenceProvider persistenceProvider) {
    return new OneKeyOnboardingFlags(persistenceProvider);
  }
}

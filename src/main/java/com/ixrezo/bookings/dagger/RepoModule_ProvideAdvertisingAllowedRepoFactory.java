/*
 * Supplies an AdvertisingAllowedRepo by resolving a PersistenceProvider and passing it to the
 * provideAdvertisingAllowedRepo method of the shared RepoModule.INSTANCE.
 */
package com.ixrezo.bookings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ixrezo.bookings.androidcommon.utils.PersistenceProvider;
import com.ixrezo.bookings.privacy.gdpr.settings.AdvertisingAllowedRepo;

import javax.inject.Provider;

public final class RepoModule_ProvideAdvertisingAllowedRepoFactory implements Factory<AdvertisingAllowedRepo> {
  private final Provider<PersistenceProvider> persistenceProvider;

  public RepoModule_ProvideAdvertisingAllowedRepoFactory(
      Provider<PersistenceProvider> persistenceProvider) {
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public AdvertisingAllowedRepo get() {
    // The persistence provider is looked up again on every call, and this factory holds no repo of
    // its own.
    return provideAdvertisingAllowedRepo(persistenceProvider.get());
  }

  public static RepoModule_ProvideAdvertisingAllowedRepoFactory create(
      Provider<PersistenceProvider> persistenceProvider) {
    return new RepoModule_ProvideAdvertisingAllowedRepoFactory(persistenceProvider);
  }

  public static AdvertisingAllowedRepo provideAdvertisingAllowedRepo(PersistenceProvider persistenceProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing repo fails here rather than later at a point of use.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.provideAdvertisingAllowedRepo(persistenceProvider));
  }
}

/*
 * Creates BrandDeprecationDialogFragmentViewModelImpl objects. Each one gets a coroutine scope and
 * a deprecation repository, read from their providers when get is called.
 */
package com.ixrezo.bookings.launch.branddeprecation;

import com.ixrezo.bookings.androidcommon.branddeprecation.BrandDeprecationRepo;

import javax.inject.Provider;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class BrandDeprecationDialogFragmentViewModelImpl_Factory implements Factory<BrandDeprecationDialogFragmentViewModelImpl> {
  /**
   * Supplies the CoroutineScope that newInstance passes as the view model's first constructor
   * argument.
   */
  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Supplies the BrandDeprecationRepo that newInstance passes as the second argument.
   */
  private final Provider<BrandDeprecationRepo> deprecationRepoProvider;

  public BrandDeprecationDialogFragmentViewModelImpl_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<BrandDeprecationRepo> deprecationRepoProvider) {
    this.scopeProvider = scopeProvider;
    this.deprecationRepoProvider = deprecationRepoProvider;
  }

  @Override
  public BrandDeprecationDialogFragmentViewModelImpl get() {
    // Nothing is cached, so every get call returns a new view model built from whatever the two
    // providers return at that moment.
    return newInstance(scopeProvider.get(), deprecationRepoProvider.get());
  }

  /**
   * Static counterpart to the constructor. It takes the same two providers in the same order and
   * returns a new factory that wraps them.
   */
  public static BrandDeprecationDialogFragmentViewModelImpl_Factory create(
      Provider<CoroutineScope> scopeProvider, Provider<BrandDeprecationRepo> deprecationRepoProvider) {
    return new BrandDeprecationDialogFragmentViewModelImpl_Factory(scopeProvider, deprecationRepoProvider);
  }

  /**
   * Builds a view model directly from a scope and repository the caller already holds.
   */
  public static BrandDeprecationDialogFragmentViewModelImpl newInstance(CoroutineScope scope,
      BrandDeprecationRepo deprecationRepo) {
    return new BrandDeprecationDialogFragmentViewModelImpl(scope, deprecationRepo);
  }
}

/*
 * Builds LoyaltyLegacyOnboardingViewModelImpl for Dagger from a single provider of
 * LoyaltyLegacyOnboardingRepository. get() resolves that provider and passes the repository to
 * newInstance(), which calls the view-model constructor.
 */
package com.ixrezo.bookings.legacyonboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyLegacyOnboardingViewModelImpl_Factory implements Factory<LoyaltyLegacyOnboardingViewModelImpl> {
  private final Provider<LoyaltyLegacyOnboardingRepository> loyaltyLegacyOnboardingRepositoryProvider;

  public LoyaltyLegacyOnboardingViewModelImpl_Factory(
      Provider<LoyaltyLegacyOnboardingRepository> loyaltyLegacyOnboardingRepositoryProvider) {
    this.loyaltyLegacyOnboardingRepositoryProvider = loyaltyLegacyOnboardingRepositoryProvider;
  }

  @Override
  public LoyaltyLegacyOnboardingViewModelImpl get() {
    // The repository is requested by its interface type, so the view model receives whatever
    // implementation is bound to LoyaltyLegacyOnboardingRepository.
    return newInstance(loyaltyLegacyOnboardingRepositoryProvider.get());
  }

  public static LoyaltyLegacyOnboardingViewModelImpl_Factory create(
      Provider<LoyaltyLegacyOnboardingRepository> loyaltyLegacyOnboardingRepositoryProvider) {
    return new LoyaltyLegacyOnboardingViewModelImpl_Factory(loyaltyLegacyOnboardingRepositoryProvider);
  }

  public static LoyaltyLegacyOnboardingViewModelImpl newInstance(
      LoyaltyLegacyOnboardingRepository loyaltyLegacyOnboardingRepository) {
    return new LoyaltyLegacyOnboardingViewModelImpl(loyaltyLegacyOnboardingRepository);
  }
}

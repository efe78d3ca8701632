/*
 * Creates UniversalOnboardingContextualSectionFactoryImpl objects from a user state manager and a
 * universal onboarding repository. It reads both providers on each get call and forwards the
 * values positionally to the constructor.
 */
package com.ixrezo.bookings.loyalty.onboarding;

import com.ixrezo.account.user.IUserStateManager;
import com.ixrezo.bookings.loyalty.onboarding.universalonboarding.UniversalOnboardingRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UniversalOnboardingContextualSectionFactoryImpl_Factory implements Factory<UniversalOnboardingContextualSectionFactoryImpl> {
  /**
   * Supplies the IUserStateManager passed first to the section factory's constructor.
   */
  private final Provider<IUserStateManager> userStateManagerProvider;

  /**
   * Supplies the UniversalOnboardingRepository passed second. The same name is used for the
   * parameters of create and newInstance.
   */
  private final Provider<UniversalOnboardingRepository> universalOnboaringRepositoryProvider;

  public UniversalOnboardingContextualSectionFactoryImpl_Factory(
      Provider<IUserStateManager> userStateManagerProvider,
      Provider<UniversalOnboardingRepository> universalOnboaringRepositoryProvider) {
    this.userStateManagerProvider = userStateManagerProvider;
    this.universalOnboaringRepositoryProvider = universalOnboaringRepositoryProvider;
  }

  @Override
  public UniversalOnboardingContextualSectionFactoryImpl get() {
    // Nothing is cached. Each call returns a fresh section factory, with dependencies pulled from
    // the providers at that moment.
    return newInstance(userStateManagerProvider.get(), universalOnboaringRepositoryProvider.get());
  }

  /**
   * Static entry point that matches the public constructor and takes the providers in the same
   * order.
   */
  public static UniversalOnboardingContextualSectionFactoryImpl_Factory create(
      Provider<IUserStateManager> userStateManagerProvider,
      Provider<UniversalOnboardingRepository> universalOnboaringRepositoryProvider) {
    return new UniversalOnboardingContextualSectionFactoryImpl_Factory(userStateManagerProvider, universalOnboaringRepositoryProvider);
  }

  /**
   * Builds the section factory directly from a user state manager and a repository the caller
   * already holds.
   */
  public static UniversalOnboardingContextualSectionFactoryImpl newInstance(
      IUserStateManager userStateManager,
      UniversalOnboardingRepository universalOnboaringRepository) {
    return new UniversalOnboardingContextualSectionFactoryImpl(userStateManager, universalOnboaringRepository);
  }
}

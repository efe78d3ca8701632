/*
 * Creates UniversalOnboardingInitialSectionFactoryImpl objects from a user state manager and the
 * OneKey onboarding flags. Both are read from their providers on each get call and passed
 * positionally to the constructor.
 */
package com.ixrezo.bookings.loyalty.onboarding;

import com.ixrezo.account.user.IUserStateManager;
import com.ixrezo.bookings.loyalty.onboarding.onekeyonboarding.OneKeyOnboardingFlags;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UniversalOnboardingInitialSectionFactoryImpl_Factory implements Factory<UniversalOnboardingInitialSectionFactoryImpl> {
  /**
   * Supplies the IUserStateManager passed first to the section factory's constructor.
   */
  private final Provider<IUserStateManager> userStateManagerProvider;

  /**
   * Supplies the OneKeyOnboardingFlags passed second.
   */
  private final Provider<OneKeyOnboardingFlags> oneKeyOnboardingFlagsProvider;

  public UniversalOnboardingInitialSectionFactoryImpl_Factory(
      Provider<IUserStateManager> userStateManagerProvider,
      Provider<OneKeyOnboardingFlags> oneKeyOnboardingFlagsProvider) {
    this.userStateManagerProvider = userStateManagerProvider;
    this.oneKeyOnboardingFlagsProvider = oneKeyOnboardingFlagsProvider;
  }

  @Override
  public UniversalOnboardingInitialSectionFactoryImpl get() {
    // The user state manager is read before the flags. A new section factory is built on every
    // call, and nothing is cached in this class.
    return newInstance(userStateManagerProvider.get(), oneKeyOnboardingFlagsProvider.get());
  }

  /**
   * Static entry point that matches the public constructor and takes the same two providers in the
   * same order.
   */
  public static UniversalOnboardingInitialSectionFactoryImpl_Factory create(
      Provider<IUserStateManager> userStateManagerProvider,
      Provider<OneKeyOnboardingFlags> oneKeyOnboardingFlagsProvider) {
    return new UniversalOnboardingInitialSectionFactoryImpl_Factory(userStateManagerProvider, oneKeyOnboardingFlagsProvider);
  }

  /**
   * Builds the section factory directly from resolved dependencies. The parameter order matches
   * the constructor's.
   */
  public static UniversalOnboardingInitialSectionFactoryImpl newInstance(
      IUserStateManager userStateManager, OneKeyOnboardingFlags oneKeyOnboardingFlags) {
    return new UniversalOnboardingInitialSectionFactoryImpl(userStateManager, oneKeyOnboardingFlags);
  }
}

/*
 * Creates HybridLoginOnboardingSectionFactoryImpl objects from three dependencies: a navigation
 * utilities wrapper, the OneKey onboarding flags and a hybrid login eligibility provider. get
 * reads the three providers in that order and forwards the results to newInstance, which calls the
 * constructor with the same order.
 */
package com.ixrezo.bookings.loyalty.onboarding;

import com.ixrezo.bookings.loyalty.onboarding.onekeyonboarding.OneKeyOnboardingFlags;
import com.ixrezo.bookings.utils.navigation.INavUtilsWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HybridLoginOnboardingSectionFactoryImpl_Factory implements Factory<HybridLoginOnboardingSectionFactoryImpl> {
  private final Provider<INavUtilsWrapper> navUtilsWrapperProvider;

  private final Provider<OneKeyOnboardingFlags> oneKeyOnboardingFlagsProvider;

  /**
   * A Provider that wraps HybridLoginEligibilityProvider. get unwraps it so that the section
   * factory receives the eligibility provider itself, not this wrapper.
   */
  private final Provider<HybridLoginEligibilityProvider> hybridLoginEligibilityProvider;

  public HybridLoginOnboardingSectionFactoryImpl_Factory(
      Provider<INavUtilsWrapper> navUtilsWrapperProvider,
      Provider<OneKeyOnboardingFlags> oneKeyOnboardingFlagsProvider,
      Provider<HybridLoginEligibilityProvider> hybridLoginEligibilityProvider) {
    this.navUtilsWrapperProvider = navUtilsWrapperProvider;
    this.oneKeyOnboardingFlagsProvider = oneKeyOnboardingFlagsProvider;
    this.hybridLoginEligibilityProvider = hybridLoginEligibilityProvider;
  }

  @Override
  public HybridLoginOnboardingSectionFactoryImpl get() {
    // Each call reads every provider again and returns a new section factory. Nothing is cached
    // here, so any sharing comes from the providers' bindings.
    return newInstance(navUtilsWrapperProvider.get(), oneKeyOnboardingFlagsProvider.get(), hybridLoginEligibilityProvider.get());
  }

  /**
   * Static counterpart to the constructor. It takes the providers in the same order and wraps them
   * in a new factory.
   */
  public static HybridLoginOnboardingSectionFactoryImpl_Factory create(
      Provider<INavUtilsWrapper> navUtilsWrapperProvider,
      Provider<OneKeyOnboardingFlags> oneKeyOnboardingFlagsProvider,
      Provider<HybridLoginEligibilityProvider> hybridLoginEligibilityProvider) {
    return new HybridLoginOnboardingSectionFactoryImpl_Factory(navUtilsWrapperProvider, oneKeyOnboardingFlagsProvider, hybridLoginEligibilityProvider);
  }

  /**
   * Parameters are passed to the constructor positionally, so their order must stay aligned with
   * the constructor's.
   */
  public static HybridLoginOnboardingSectionFactoryImpl newInstance(
      INavUtilsWrapper navUtilsWrapper, OneKeyOnboardingFlags oneKeyOnboardingFlags,
      HybridLoginEligibilityProvider hybridLoginEligibilityProvider) {
    return new HybridLoginOnboardingSectionFactoryImpl(navUtilsWrapper, oneKeyOnboardingFlags, hybridLoginEligibilityProvider);
  }
}

/*
 * Builds OneKeyOnboardingActivityViewModelImpl for Dagger from four providers: the onboarding
 * repo, the onboarding flags, the OneKeyUser and SharedPreferences. The constructor, or create(),
 * only stores the providers. get() resolves all four each time it is called and passes them to
 * newInstance(), the single place that calls the view-model constructor. The view model therefore
 * takes its data, flag, user and preference sources as constructor arguments and looks up none of
 * them itself.
 */
package com.ixrezo.bookings.loyalty.onekeyonboarding;

import android.content.SharedPreferences;

import com.ixrezo.bookings.loyalty.OneKeyUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OneKeyOnboardingActivityViewModelImpl_Factory implements Factory<OneKeyOnboardingActivityViewModelImpl> {
  /**
   * Every provider here is resolved lazily, only inside get(), never when the factory is built.
   */
  private final Provider<OneKeyOnboardingRepo> oneKeyOnboardingRepoProvider;

  private final Provider<OneKeyOnboardingFlags> oneKeyOnboardingFlagsProvider;

  private final Provider<OneKeyUser> oneKeyUserProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public OneKeyOnboardingActivityViewModelImpl_Factory(
      Provider<OneKeyOnboardingRepo> oneKeyOnboardingRepoProvider,
      Provider<OneKeyOnboardingFlags> oneKeyOnboardingFlagsProvider,
      Provider<OneKeyUser> oneKeyUserProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.oneKeyOnboardingRepoProvider = oneKeyOnboardingRepoProvider;
    this.oneKeyOnboardingFlagsProvider = oneKeyOnboardingFlagsProvider;
    this.oneKeyUserProvider = oneKeyUserProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OneKeyOnboardingActivityViewModelImpl get() {
    // Arguments resolve left to right. If any provider throws, the view model is not built and the
    // later providers are not called.
    return newInstance(oneKeyOnboardingRepoProvider.get(), oneKeyOnboardingFlagsProvider.get(), oneKeyUserProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Static alternative to the constructor that only captures the four providers.
   */
  public static OneKeyOnboardingActivityViewModelImpl_Factory create(
      Provider<OneKeyOnboardingRepo> oneKeyOnboardingRepoProvider,
      Provider<OneKeyOnboardingFlags> oneKeyOnboardingFlagsProvider,
      Provider<OneKeyUser> oneKeyUserProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OneKeyOnboardingActivityViewModelImpl_Factory(oneKeyOnboardingRepoProvider, oneKeyOnboardingFlagsProvider, oneKeyUserProvider, sharedPreferencesProvider);
  }

  /**
   * Builds the view model straight from resolved instances, with no providers involved.
   */
  public static OneKeyOnboardingActivityViewModelImpl newInstance(
      OneKeyOnboardingRepo oneKeyOnboardingRepo, OneKeyOnboardingFlags oneKeyOnboardingFlags,
      OneKeyUser oneKeyUser, SharedPreferences sharedPreferences) {
    return new OneKeyOnboardingActivityViewModelImpl(oneKeyOnboardingRepo, oneKeyOnboardingFlags, oneKeyUser, sharedPreferences);
  }
}

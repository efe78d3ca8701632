/*
 * Builds OneKeyOnboardingFeatureCheck for Dagger from five providers: a TnLEvaluator, the
 * UserState, the onboarding flags, the onboarding repo and a FeatureSource. The constructor, or
 * create(), stores the providers. get() resolves all five and passes them to newInstance(), which
 * calls the feature-check constructor. Every dependency the check evaluates reaches it as a
 * constructor argument.
 */
package com.ixrezo.bookings.loyalty.onekeyonboarding;

import com.ixrezo.bookings.features.FeatureSource;
import com.ixrezo.bookings.platformfeatures.user.UserState;
import com.ixrezo.bookings.tnl.TnLEvaluator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OneKeyOnboardingFeatureCheck_Factory implements Factory<OneKeyOnboardingFeatureCheck> {
  private final Provider<TnLEvaluator> tnLEvaluatorProvider;

  private final Provider<UserState> userStateProvider;

  /**
   * Supplies OneKeyOnboardingFlags, which the feature check receives under the parameter name
   * oneKeyFlags.
   */
  private final Provider<OneKeyOnboardingFlags> oneKeyFlagsProvider;

  private final Provider<OneKeyOnboardingRepo> oneKeyOnboardingRepoProvider;

  private final Provider<FeatureSource> featureSourceProvider;

  public OneKeyOnboardingFeatureCheck_Factory(Provider<TnLEvaluator> tnLEvaluatorProvider,
      Provider<UserState> userStateProvider, Provider<OneKeyOnboardingFlags> oneKeyFlagsProvider,
      Provider<OneKeyOnboardingRepo> oneKeyOnboardingRepoProvider,
      Provider<FeatureSource> featureSourceProvider) {
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
    this.userStateProvider = userStateProvider;
    this.oneKeyFlagsProvider = oneKeyFlagsProvider;
    this.oneKeyOnboardingRepoProvider = oneKeyOnboardingRepoProvider;
    this.featureSourceProvider = featureSourceProvider;
  }

  @Override
  public OneKeyOnboardingFeatureCheck get() {
    // Each call resolves all five providers again and returns a new feature check, so no result is
    // cached between calls.
    return newInstance(tnLEvaluatorProvider.get(), userStateProvider.get(), oneKeyFlagsProvider.get(), oneKeyOnboardingRepoProvider.get(), featureSourceProvider.get());
  }

  /**
   * Static alternative to the constructor; no provider is resolved until get() runs.
   */
  public static OneKeyOnboardingFeatureCheck_Factory create(
      Provider<TnLEvaluator> tnLEvaluatorProvider, Provider<UserState> userStateProvider,
      Provider<OneKeyOnboardingFlags> oneKeyFlagsProvider,
      Provider<OneKeyOnboardingRepo> oneKeyOnboardingRepoProvider,
      Provider<FeatureSource> featureSourceProvider) {
    return new OneKeyOnboardingFeatureCheck_Factory(tnLEvaluatorProvider, userStateProvider, oneKeyFlagsProvider, oneKeyOnboardingRepoProvider, featureSourceProvider);
  }

  /**
   * Constructs the check directly from resolved instances, in the same argument order as the
   * constructor.
   */
  public static OneKeyOnboardingFeatureCheck newInstance(TnLEvaluator tnLEvaluator,
      UserState userState, OneKeyOnboardingFlags oneKeyFlags,
      OneKeyOnboardingRepo oneKeyOnboardingRepo, FeatureSource featureSource) {
    return new OneKeyOnboardingFeatureCheck(tnLEvaluator, userState, oneKeyFlags, oneKeyOnboardingRepo, featureSource);
  }
}

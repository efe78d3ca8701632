/*
 * Fills the five injectable fields of LoyaltyLegacyOnboardingActivity from Dagger providers. The
 * constructor, or create(), stores one provider per field. injectMembers() then resolves the
 * providers and assigns the results through static setters in a fixed order. Four fields receive a
 * resolved instance. The view-model field receives the provider itself, so the activity decides
 * when, and how often, a LoyaltyLegacyOnboardingViewModel is built. The setters write the
 * activity's non-private fields directly, which only works because this class lives in the
 * activity's package.
 */
package com.ixrezo.bookings.legacyonboarding;

import com.ixrezo.bookings.androidcommon.signin.SignInLauncher;
import com.ixrezo.bookings.androidcommon.viewmodel.ViewModelFactory;
import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyLegacyOnboardingActivity_MembersInjector implements MembersInjector<LoyaltyLegacyOnboardingActivity> {
  private final Provider<BexApiContextInputProvider> contextInputProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Kept unresolved: injectMembers() never calls get() on it, so injecting the activity does not
   * construct a view model.
   */
  private final Provider<LoyaltyLegacyOnboardingViewModel> onboardingActivityViewModelProvider;

  private final Provider<SignInLauncher> signInLauncherProvider;

  private final Provider<LoyaltyLegacyOnboardingSharedPreferencesHelper> loyaltyLegacyOnboardingSharedPreferencesHelperProvider;

  public LoyaltyLegacyOnboardingActivity_MembersInjector(
      Provider<BexApiContextInputProvider> contextInputProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<LoyaltyLegacyOnboardingViewModel> onboardingActivityViewModelProvider,
      Provider<SignInLauncher> signInLauncherProvider,
      Provider<LoyaltyLegacyOnboardingSharedPreferencesHelper> loyaltyLegacyOnboardingSharedPreferencesHelperProvider) {
    this.contextInputProvider = contextInputProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.onboardingActivityViewModelProvider = onboardingActivityViewModelProvider;
    this.signInLauncherProvider = signInLauncherProvider;
    this.loyaltyLegacyOnboardingSharedPreferencesHelperProvider = loyaltyLegacyOnboardingSharedPreferencesHelperProvider;
  }

  /**
   * Static alternative to the constructor. It returns the MembersInjector interface, so callers
   * depend only on that type.
   */
  public static MembersInjector<LoyaltyLegacyOnboardingActivity> create(
      Provider<BexApiContextInputProvider> contextInputProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<LoyaltyLegacyOnboardingViewModel> onboardingActivityViewModelProvider,
      Provider<SignInLauncher> signInLauncherProvider,
      Provider<LoyaltyLegacyOnboardingSharedPreferencesHelper> loyaltyLegacyOnboardingSharedPreferencesHelperProvider) {
    return new LoyaltyLegacyOnboardingActivity_MembersInjector(contextInputProvider, viewModelFactoryProvider, onboardingActivityViewModelProvider, signInLauncherProvider, loyaltyLegacyOnboardingSharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(LoyaltyLegacyOnboardingActivity instance) {
    // Each get() runs at injection time, so how the bound types are scoped decides whether this
    // activity shares an instance or receives a fresh one.
    injectContextInputProvider(instance, contextInputProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Hands over the provider itself rather than get(), matching the Provider-typed field on the
    // activity.
    injectOnboardingActivityViewModelProvider(instance, onboardingActivityViewModelProvider);
    injectSignInLauncher(instance, signInLauncherProvider.get());
    injectLoyaltyLegacyOnboardingSharedPreferencesHelper(instance, loyaltyLegacyOnboardingSharedPreferencesHelperProvider.get());
  }

  /**
   * Each static setter assigns exactly one field and checks nothing, so a null argument is stored
   * as is. Because the setters are static, a single field can be set without building a whole
   * injector.
   */
  public static void injectContextInputProvider(LoyaltyLegacyOnboardingActivity instance,
      BexApiContextInputProvider contextInputProvider) {
    instance.contextInputProvider = contextInputProvider;
  }

  public static void injectViewModelFactory(LoyaltyLegacyOnboardingActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectOnboardingActivityViewModelProvider(
      LoyaltyLegacyOnboardingActivity instance,
      Provider<LoyaltyLegacyOnboardingViewModel> onboardingActivityViewModelProvider) {
    instance.onboardingActivityViewModelProvider = onboardingActivityViewModelProvider;
  }

  public static void injectSignInLauncher(LoyaltyLegacyOnboardingActivity instance,
      SignInLauncher signInLauncher) {
    instance.signInLauncher = signInLauncher;
  }

  public static void injectLoyaltyLegacyOnboardingSharedPreferencesHelper(
      LoyaltyLegacyOnboardingActivity instance,
      LoyaltyLegacyOnboardingSharedPreferencesHelper loyaltyLegacyOnboardingSharedPreferencesHelper) {
    instance.loyaltyLegacyOnboardingSharedPreferencesHelper = loyaltyLegacyOnboardingSharedPreferencesHelper;
  }
}

/*
 * Injects OneKeyOnboardingActivity's two fields, a ViewModelProvider.Factory and a SignInLauncher,
 * from Dagger providers. injectMembers() resolves both providers and assigns each result through
 * its own static setter, which writes the activity's field directly.
 */
package com.ixrezo.bookings.loyalty.onekeyonboarding;

import androidx.lifecycle.ViewModelProvider;

import com.ixrezo.bookings.androidcommon.signin.SignInLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneKeyOnboardingActivity_MembersInjector implements MembersInjector<OneKeyOnboardingActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SignInLauncher> signInLauncherProvider;

  public OneKeyOnboardingActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SignInLauncher> signInLauncherProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.signInLauncherProvider = signInLauncherProvider;
  }

  public static MembersInjector<OneKeyOnboardingActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SignInLauncher> signInLauncherProvider) {
    return new OneKeyOnboardingActivity_MembersInjector(viewModelFactoryProvider, signInLauncherProvider);
  }

  @Override
  public void injectMembers(OneKeyOnboardingActivity instance) {
    // Both providers are resolved here, at injection time. The activity receives instances, not
    // providers.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSignInLauncher(instance, signInLauncherProvider.get());
  }

  /**
   * Assigns the field with no checks, so a null factory is stored as is.
   */
  public static void injectViewModelFactory(OneKeyOnboardingActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSignInLauncher(OneKeyOnboardingActivity instance,
      SignInLauncher signInLauncher) {
    instance.signInLauncher = signInLauncher;
  }
}

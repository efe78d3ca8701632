/*
 * Supplies UniversalLoginSectionFactoryImpl objects built from a user state manager and a sign-in
 * launcher. Each dependency is read from its provider when get is called.
 */
package com.ixrezo.bookings.loyalty.onboarding;

import com.ixrezo.account.user.IUserStateManager;
import com.ixrezo.bookings.androidcommon.signin.SignInLauncher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UniversalLoginSectionFactoryImpl_Factory implements Factory<UniversalLoginSectionFactoryImpl> {
  /**
   * Supplies the IUserStateManager passed first to the section factory's constructor.
   */
  private final Provider<IUserStateManager> userStateManagerProvider;

  /**
   * Supplies the SignInLauncher passed second.
   */
  private final Provider<SignInLauncher> signInLauncherProvider;

  public UniversalLoginSectionFactoryImpl_Factory(
      Provider<IUserStateManager> userStateManagerProvider,
      Provider<SignInLauncher> signInLauncherProvider) {
    this.userStateManagerProvider = userStateManagerProvider;
    this.signInLauncherProvider = signInLauncherProvider;
  }

  @Override
  public UniversalLoginSectionFactoryImpl get() {
    // Both providers are read on every call. Whether two section factories share one user state
    // manager depends on how that provider is bound.
    return newInstance(userStateManagerProvider.get(), signInLauncherProvider.get());
  }

  /**
   * Static entry point that matches the public constructor and takes the same two providers.
   */
  public static UniversalLoginSectionFactoryImpl_Factory create(
      Provider<IUserStateManager> userStateManagerProvider,
      Provider<SignInLauncher> signInLauncherProvider) {
    return new UniversalLoginSectionFactoryImpl_Factory(userStateManagerProvider, signInLauncherProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static UniversalLoginSectionFactoryImpl newInstance(IUserStateManager userStateManager,
      SignInLauncher signInLauncher) {
    return new UniversalLoginSectionFactoryImpl(userStateManager, signInLauncher);
  }
}

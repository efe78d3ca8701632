/*
 * Creates UniversalOnboardingPostSectionFactoryImpl objects from a user state manager and a
 * network connectivity source. Both are read from their providers on each get call and passed
 * positionally to the constructor.
 */
package com.ixrezo.bookings.loyalty.onboarding;

import com.ixrezo.account.user.IUserStateManager;
import com.ixrezo.bookings.androidcommon.connectivity.NetworkConnectivity;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UniversalOnboardingPostSectionFactoryImpl_Factory implements Factory<UniversalOnboardingPostSectionFactoryImpl> {
  /**
   * Supplies the IUserStateManager passed first to the section factory's constructor.
   */
  private final Provider<IUserStateManager> userStateManagerProvider;

  /**
   * Supplies the NetworkConnectivity passed second.
   */
  private final Provider<NetworkConnectivity> networkConnectivityProvider;

  public UniversalOnboardingPostSectionFactoryImpl_Factory(
      Provider<IUserStateManager> userStateManagerProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    this.userStateManagerProvider = userStateManagerProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
  }

  @Override
  public UniversalOnboardingPostSectionFactoryImpl get() {
    // The user state manager is read before the connectivity source. A new section factory is
    // built on every call, and nothing is cached in this class.
    return newInstance(userStateManagerProvider.get(), networkConnectivityProvider.get());
  }

  /**
   * Static entry point that matches the public constructor and takes the providers in the same
   * order.
   */
  public static UniversalOnboardingPostSectionFactoryImpl_Factory create(
      Provider<IUserStateManager> userStateManagerProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    return new UniversalOnboardingPostSectionFactoryImpl_Factory(userStateManagerProvider, networkConnectivityProvider);
  }

  /**
   * Builds the section factory directly from dependencies the caller already holds, skipping the
   * providers.
   */
  public static UniversalOnboardingPostSectionFactoryImpl newInstance(
      IUserStateManager userStateManager, NetworkConnectivity networkConnectivity) {
    return new UniversalOnboardingPostSectionFactoryImpl(userStateManager, networkConnectivity);
  }
}

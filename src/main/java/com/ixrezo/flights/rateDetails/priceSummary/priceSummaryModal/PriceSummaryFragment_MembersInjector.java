/*
 * Sets four fields on an already created PriceSummaryFragment: its FlightViewModelFactory,
 * FlightsRateDetailsTracking, FlightsRateDetailsCustomViewInjector and SignInLauncher.
 * injectMembers resolves each provider and hands the value to a static setter, one per field, and
 * each setter assigns straight into the fragment. Because nothing here creates the fragment, this
 * must run on an instance before the fragment reads any of these fields.
 */
package com.ixrezo.flights.rateDetails.priceSummary.priceSummaryModal;

import com.ixrezo.bookings.androidcommon.signin.SignInLauncher;
import com.ixrezo.flights.rateDetails.dagger.FlightsRateDetailsCustomViewInjector;
import com.ixrezo.flights.rateDetails.tracking.FlightsRateDetailsTracking;
import com.ixrezo.flights.shared.viewModel.FlightViewModelFactory;

import injector.MembersInjector;

import provider.Provider;

public final class PriceSummaryFragment_MembersInjector implements MembersInjector<PriceSummaryFragment> {
  private final Provider<FlightViewModelFactory> viewModelFactoryProvider;

  private final Provider<FlightsRateDetailsTracking> rateDetailsTrackingProvider;

  private final Provider<FlightsRateDetailsCustomViewInjector> customViewInjectorProvider;

  private final Provider<SignInLauncher> signInLauncherProvider;

  public PriceSummaryFragment_MembersInjector(
      Provider<FlightViewModelFactory> viewModelFactoryProvider,
      Provider<FlightsRateDetailsTracking> rateDetailsTrackingProvider,
      Provider<FlightsRateDetailsCustomViewInjector> customViewInjectorProvider,
      Provider<SignInLauncher> signInLauncherProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.rateDetailsTrackingProvider = rateDetailsTrackingProvider;
    this.customViewInjectorProvider = customViewInjectorProvider;
    this.signInLauncherProvider = signInLauncherProvider;
  }

  public static MembersInjector<PriceSummaryFragment> create(
      Provider<FlightViewModelFactory> viewModelFactoryProvider,
      Provider<FlightsRateDetailsTracking> rateDetailsTrackingProvider,
      Provider<FlightsRateDetailsCustomViewInjector> customViewInjectorProvider,
      Provider<SignInLauncher> signInLauncherProvider) {
    return new PriceSummaryFragment_MembersInjector(viewModelFactoryProvider, rateDetailsTrackingProvider, customViewInjectorProvider, signInLauncherProvider);
  }

  @Override
  public void injectMembers(PriceSummaryFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRateDetailsTracking(instance, rateDetailsTrackingProvider.get());
    injectCustomViewInjector(instance, customViewInjectorProvider.get());
    injectSignInLauncher(instance, signInLauncherProvider.get());
  }

  /**
   * The static setters can also be called one by one, for example to give a fragment a replacement
   * dependency without going through the providers.
   */
  public static void injectViewModelFactory(PriceSummaryFragment instance,
      FlightViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectRateDetailsTracking(PriceSummaryFragment instance,
      FlightsRateDetailsTracking rateDetailsTracking) {
    instance.rateDetailsTracking = rateDetailsTracking;
  }

  public static void injectCustomViewInjector(PriceSummaryFragment instance,
      FlightsRateDetailsCustomViewInjector customViewInjector) {
    instance.customViewInjector = customViewInjector;
  }

  public static void injectSignInLauncher(PriceSummaryFragment instance,
      SignInLauncher signInLauncher) {
    // Like the other setters, this assignment needs the fragment field to be non-private and
    // reachable from this package.
    instance.signInLauncher = signInLauncher;
  }
}

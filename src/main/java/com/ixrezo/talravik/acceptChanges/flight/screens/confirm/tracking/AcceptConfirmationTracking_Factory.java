/*
 * Builds AcceptConfirmationTracking objects from two Dagger providers, one for the Tracking
 * service and one for the page identity. A factory is obtained through create(), and each get()
 * pulls one value from each provider and passes both to newInstance, which runs the constructor.
 * Code that already holds both values can call newInstance directly and skip the providers.
 */
package com.ixrezo.talravik.acceptChanges.flight.screens.confirm.tracking;

import com.ixrezo.analytics.tracking.data.UISPrimeData;

import tracking.Tracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AcceptConfirmationTracking_Factory implements Factory<AcceptConfirmationTracking> {
  /**
   * The provider is stored rather than resolved, so the Tracking value is looked up each time
   * get() runs, not once when the factory is built.
   */
  private final Provider<Tracking> bexTrackingProvider;

  private final Provider<UISPrimeData.PageIdentity> pageIdentityProvider;

  private AcceptConfirmationTracking_Factory(Provider<Tracking> bexTrackingProvider,
      Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
    this.pageIdentityProvider = pageIdentityProvider;
  }

  @Override
  public AcceptConfirmationTracking get() {
    // Java evaluates arguments left to right, so the Tracking provider is queried before the page
    // identity provider; every call constructs a new tracking object.
    return newInstance(bexTrackingProvider.get(), pageIdentityProvider.get());
  }

  public static AcceptConfirmationTracking_Factory create(
      Provider<Tracking> bexTrackingProvider,
      Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
    return new AcceptConfirmationTracking_Factory(bexTrackingProvider, pageIdentityProvider);
  }

  public static AcceptConfirmationTracking newInstance(Tracking bexTracking,
      UISPrimeData.PageIdentity pageIdentity) {
    return new AcceptConfirmationTracking(bexTracking, pageIdentity);
  }
}

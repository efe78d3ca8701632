/*
 * Creates CancelConfirmationTracking objects for Dagger from a Tracking provider and a page
 * identity provider. create() keeps the two providers in a new factory, get() resolves them and
 * hands both to newInstance, and newInstance is the only code that calls the constructor, so both
 * routes build the object the same way.
 */
package com.ixrezo.talravik.cancelBooking.flight.screens.confirmation.tracking;

import com.ixrezo.analytics.tracking.data.UISPrimeData;

import tracking.Tracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CancelConfirmationTracking_Factory implements Factory<CancelConfirmationTracking> {
  private final Provider<Tracking> bexTrackingProvider;

  private final Provider<UISPrimeData.PageIdentity> pageIdentityProvider;

  /**
   * Private, so instances exist only through create(); no provider is resolved or checked at
   * construction time.
   */
  private CancelConfirmationTracking_Factory(Provider<Tracking> bexTrackingProvider,
      Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
    this.pageIdentityProvider = pageIdentityProvider;
  }

  @Override
  public CancelConfirmationTracking get() {
    // Tracking is requested before the page identity, and every call returns a new
    // CancelConfirmationTracking; whether its arguments are shared depends on the providers.
    return newInstance(bexTrackingProvider.get(), pageIdentityProvider.get());
  }

  public static CancelConfirmationTracking_Factory create(
      Provider<Tracking> bexTrackingProvider,
      Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
    return new CancelConfirmationTracking_Factory(bexTrackingProvider, pageIdentityProvider);
  }

  public static CancelConfirmationTracking newInstance(Tracking bexTracking,
      UISPrimeData.PageIdentity pageIdentity) {
    return new CancelConfirmationTracking(bexTracking, pageIdentity);
  }
}

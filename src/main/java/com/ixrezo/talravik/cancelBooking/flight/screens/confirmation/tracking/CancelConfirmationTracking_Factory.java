package com.ixrezo.talravik.cancelBooking.flight.screens.confirmation.tracking;

import com.ixrezo.analytics.tracking.data.UISPrimeData;

import l14.Tracking;

import v15.c_2;
import v15.g_2;

/**
 * Builds CancelConfirmationTracking; stores only the dependency sources, so nothing is resolved at
 * construction.
 */
public final class CancelConfirmationTracking_Factory implements c_2<CancelConfirmationTracking> {
  private final g_2<Tracking> bexTrackingProvider;

  private final g_2<UISPrimeData.PageIdentity> pageIdentityProvider;

  /**
   * Private, so create is the only way to obtain a factory.
   */
  private CancelConfirmationTracking_Factory(g_2<Tracking> bexTrackingProvider,
      g_2<UISPrimeData.PageIdentity> pageIdentityProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
    this.pageIdentityProvider = pageIdentityProvider;
  }

  /**
   * Every call resolves tracking, then page identity, and returns a new instance rather than a
   * shared one.
   */
  @Override
  public CancelConfirmationTracking get() {
    return newInstance(bexTrackingProvider.get(), pageIdentityProvider.get());
  }

  public static CancelConfirmationTracking_Factory create(
      g_2<Tracking> bexTrackingProvider,
      g_2<UISPrimeData.PageIdentity> pageIdentityProvider) {
    return new CancelConfirmationTracking_Factory(bexTrackingProvider, pageIdentityProvider);
  }

  public static CancelConfirmationTracking newInstance(Tracking bexTracking,
      UISPrimeData.PageIdentity pageIdentity) {
    return new CancelConfirmationTracking(bexTracking, pageIdentity);
  }
}

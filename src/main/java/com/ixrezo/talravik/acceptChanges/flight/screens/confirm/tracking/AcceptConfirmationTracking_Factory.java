package com.ixrezo.talravik.acceptChanges.flight.screens.confirm.tracking;

import com.ixrezo.analytics.tracking.data.UISPrimeData;

import l14.Tracking;

import v15.c_2;
import v15.g_2;

/**
 * Builds AcceptConfirmationTracking from two held dependency sources; nothing is resolved until
 * get() runs.
 */
public final class AcceptConfirmationTracking_Factory implements c_2<AcceptConfirmationTracking> {
  private final g_2<Tracking> bexTrackingProvider;

  private final g_2<UISPrimeData.PageIdentity> pageIdentityProvider;

  private AcceptConfirmationTracking_Factory(g_2<Tracking> bexTrackingProvider,
      g_2<UISPrimeData.PageIdentity> pageIdentityProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
    this.pageIdentityProvider = pageIdentityProvider;
  }

  /**
   * Resolves both sources on every call, tracking first and then page identity, so each call
   * yields a new instance.
   */
  @Override
  public AcceptConfirmationTracking get() {
    return newInstance(bexTrackingProvider.get(), pageIdentityProvider.get());
  }

  public static AcceptConfirmationTracking_Factory create(
      g_2<Tracking> bexTrackingProvider,
      g_2<UISPrimeData.PageIdentity> pageIdentityProvider) {
    return new AcceptConfirmationTracking_Factory(bexTrackingProvider, pageIdentityProvider);
  }

  public static AcceptConfirmationTracking newInstance(Tracking bexTracking,
      UISPrimeData.PageIdentity pageIdentity) {
    return new AcceptConfirmationTracking(bexTracking, pageIdentity);
  }
}

package com.ixrezo.talravik.cancelBooking.flight.screens.headsUp.tracking;

import com.ixrezo.analytics.tracking.data.UISPrimeData;

import tracking.Tracking;

import v15.c_2;
import v15.g_2;

/**
 * Each get() builds a fresh CancelHeadsUpTracking from whatever the two providers return at that
 * moment.
 */
public final class CancelHeadsUpTracking_Factory implements c_2<CancelHeadsUpTracking> {
  private final g_2<Tracking> bexTrackingProvider;

  private final g_2<UISPrimeData.PageIdentity> pageIdentityProvider;

  private CancelHeadsUpTracking_Factory(g_2<Tracking> bexTrackingProvider,
      g_2<UISPrimeData.PageIdentity> pageIdentityProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
    this.pageIdentityProvider = pageIdentityProvider;
  }

  @Override
  public CancelHeadsUpTracking get() {
    return newInstance(bexTrackingProvider.get(), pageIdentityProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to get a factory.
   */
  public static CancelHeadsUpTracking_Factory create(g_2<Tracking> bexTrackingProvider,
      g_2<UISPrimeData.PageIdentity> pageIdentityProvider) {
    return new CancelHeadsUpTracking_Factory(bexTrackingProvider, pageIdentityProvider);
  }

  /**
   * Lets callers build the tracking directly from plain values, without going through providers.
   */
  public static CancelHeadsUpTracking newInstance(Tracking bexTracking,
      UISPrimeData.PageIdentity pageIdentity) {
    return new CancelHeadsUpTracking(bexTracking, pageIdentity);
  }
}

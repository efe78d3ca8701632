package com.ixrezo.talravik.acceptChanges.flight.screens.headsUp.tracking;

import com.ixrezo.analytics.tracking.data.UISPrimeData;

import l14.Tracking;

import v15.c_2;
import v15.g_2;

/**
 * Builds AcceptHeadsUpTracking; keeps only the dependency sources, so construction resolves
 * nothing.
 */
public final class AcceptHeadsUpTracking_Factory implements c_2<AcceptHeadsUpTracking> {
  private final g_2<Tracking> bexTrackingProvider;

  private final g_2<UISPrimeData.PageIdentity> pageIdentityProvider;

  /**
   * Private, so create is the only way to get a factory.
   */
  private AcceptHeadsUpTracking_Factory(g_2<Tracking> bexTrackingProvider,
      g_2<UISPrimeData.PageIdentity> pageIdentityProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
    this.pageIdentityProvider = pageIdentityProvider;
  }

  /**
   * Every call resolves tracking, then page identity, and returns a new instance.
   */
  @Override
  public AcceptHeadsUpTracking get() {
    return newInstance(bexTrackingProvider.get(), pageIdentityProvider.get());
  }

  public static AcceptHeadsUpTracking_Factory create(g_2<Tracking> bexTrackingProvider,
      g_2<UISPrimeData.PageIdentity> pageIdentityProvider) {
    return new AcceptHeadsUpTracking_Factory(bexTrackingProvider, pageIdentityProvider);
  }

  public static AcceptHeadsUpTracking newInstance(Tracking bexTracking,
      UISPrimeData.PageIdentity pageIdentity) {
    return new AcceptHeadsUpTracking(bexTracking, pageIdentity);
  }
}

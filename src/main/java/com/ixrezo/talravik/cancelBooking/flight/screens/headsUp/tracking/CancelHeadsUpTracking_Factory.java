/*
 * Builds a CancelHeadsUpTracking from a Tracking and a UISPrimeData.PageIdentity, both read from
 * the providers given to create. get reads both providers on each call and passes the values to
 * newInstance, which calls the constructor, so each call returns a new tracking object.
 */
package com.ixrezo.talravik.cancelBooking.flight.screens.headsUp.tracking;

import com.ixrezo.analytics.tracking.data.UISPrimeData;

import tracking.Tracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CancelHeadsUpTracking_Factory implements Factory<CancelHeadsUpTracking> {
  private final Provider<Tracking> bexTrackingProvider;

  private final Provider<UISPrimeData.PageIdentity> pageIdentityProvider;

  private CancelHeadsUpTracking_Factory(Provider<Tracking> bexTrackingProvider,
      Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
    this.pageIdentityProvider = pageIdentityProvider;
  }

  @Override
  public CancelHeadsUpTracking get() {
    return newInstance(bexTrackingProvider.get(), pageIdentityProvider.get());
  }

  public static CancelHeadsUpTracking_Factory create(Provider<Tracking> bexTrackingProvider,
      Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
    return new CancelHeadsUpTracking_Factory(bexTrackingProvider, pageIdentityProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold both values.
   */
  public static CancelHeadsUpTracking newInstance(Tracking bexTracking,
      UISPrimeData.PageIdentity pageIdentity) {
    return new CancelHeadsUpTracking(bexTracking, pageIdentity);
  }
}

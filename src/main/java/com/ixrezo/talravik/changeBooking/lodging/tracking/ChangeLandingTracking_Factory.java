/*
 * Builds ChangeLandingTracking through its constructor from a Tracking and a
 * UISPrimeData.PageIdentity, using Dagger's internal Factory and Provider types. Both providers
 * are kept unresolved until get() asks for them.
 */
package com.ixrezo.talravik.changeBooking.lodging.tracking;

import com.ixrezo.analytics.tracking.data.UISPrimeData;

import tracking.Tracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChangeLandingTracking_Factory implements Factory<ChangeLandingTracking> {
  private final Provider<Tracking> bexTrackingProvider;

  private final Provider<UISPrimeData.PageIdentity> pageIdentityProvider;

  private ChangeLandingTracking_Factory(Provider<Tracking> bexTrackingProvider,
      Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
    this.pageIdentityProvider = pageIdentityProvider;
  }

  public static ChangeLandingTracking_Factory create(Provider<Tracking> bexTrackingProvider,
      Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
    return new ChangeLandingTracking_Factory(bexTrackingProvider, pageIdentityProvider);
  }

  /**
   * Direct construction path for callers that already hold both values; the Tracking comes first
   * and the PageIdentity second, matching the constructor.
   */
  public static ChangeLandingTracking newInstance(Tracking bexTracking,
      UISPrimeData.PageIdentity pageIdentity) {
    return new ChangeLandingTracking(bexTracking, pageIdentity);
  }

  @Override
  public ChangeLandingTracking get() {
    // Resolves bexTrackingProvider before pageIdentityProvider on every call, then builds a new
    // tracking object from the two results.
    return newInstance(bexTrackingProvider.get(), pageIdentityProvider.get());
  }
}

/*
 * Builds a CancelReviewTracking from a Tracking and a UISPrimeData.PageIdentity. create keeps the
 * two providers, and get reads each of them once per call before passing the pair to newInstance.
 * As a result, every get call constructs a separate tracking object.
 */
package com.ixrezo.talravik.cancelBooking.flight.screens.review.tracking;

import com.ixrezo.analytics.tracking.data.UISPrimeData;

import tracking.Tracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CancelReviewTracking_Factory implements Factory<CancelReviewTracking> {
  private final Provider<Tracking> bexTrackingProvider;

  private final Provider<UISPrimeData.PageIdentity> pageIdentityProvider;

  private CancelReviewTracking_Factory(Provider<Tracking> bexTrackingProvider,
      Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
    this.pageIdentityProvider = pageIdentityProvider;
  }

  @Override
  public CancelReviewTracking get() {
    // Tracking comes first and page identity second, matching the order of the
    // CancelReviewTracking constructor.
    return newInstance(bexTrackingProvider.get(), pageIdentityProvider.get());
  }

  public static CancelReviewTracking_Factory create(Provider<Tracking> bexTrackingProvider,
      Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
    return new CancelReviewTracking_Factory(bexTrackingProvider, pageIdentityProvider);
  }

  public static CancelReviewTracking newInstance(Tracking bexTracking,
      UISPrimeData.PageIdentity pageIdentity) {
    return new CancelReviewTracking(bexTracking, pageIdentity);
  }
}

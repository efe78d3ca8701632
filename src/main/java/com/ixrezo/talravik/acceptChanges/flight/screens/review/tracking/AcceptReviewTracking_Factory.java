/*
 * Builds AcceptReviewTracking objects for Dagger from two providers, one for the Tracking service
 * and one for the page identity. create() stores the providers in a new factory; get() resolves
 * both and routes them through newInstance, which calls the constructor and can also be used
 * directly when both values are already at hand.
 */
package com.ixrezo.talravik.acceptChanges.flight.screens.review.tracking;

import com.ixrezo.analytics.tracking.data.UISPrimeData;

import tracking.Tracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AcceptReviewTracking_Factory implements Factory<AcceptReviewTracking> {
  private final Provider<Tracking> bexTrackingProvider;

  private final Provider<UISPrimeData.PageIdentity> pageIdentityProvider;

  /**
   * Only reached through create(); the providers are stored unresolved and unchecked.
   */
  private AcceptReviewTracking_Factory(Provider<Tracking> bexTrackingProvider,
      Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
    this.pageIdentityProvider = pageIdentityProvider;
  }

  @Override
  public AcceptReviewTracking get() {
    // Resolution order is the Tracking provider, then the page identity provider; each call
    // constructs a separate AcceptReviewTracking.
    return newInstance(bexTrackingProvider.get(), pageIdentityProvider.get());
  }

  public static AcceptReviewTracking_Factory create(Provider<Tracking> bexTrackingProvider,
      Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
    return new AcceptReviewTracking_Factory(bexTrackingProvider, pageIdentityProvider);
  }

  public static AcceptReviewTracking newInstance(Tracking bexTracking, UISPrimeData.PageIdentity pageIdentity) {
    return new AcceptReviewTracking(bexTracking, pageIdentity);
  }
}

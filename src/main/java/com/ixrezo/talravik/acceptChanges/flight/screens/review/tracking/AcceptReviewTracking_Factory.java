package com.ixrezo.talravik.acceptChanges.flight.screens.review.tracking;

import com.ixrezo.analytics.tracking.data.UISPrimeData;

import l14.Tracking;

import v15.c_2;
import v15.g_2;

/**
 * Builds AcceptReviewTracking; holds the dependency sources and resolves them only when get()
 * runs.
 */
public final class AcceptReviewTracking_Factory implements c_2<AcceptReviewTracking> {
  private final g_2<Tracking> bexTrackingProvider;

  private final g_2<UISPrimeData.PageIdentity> pageIdentityProvider;

  private AcceptReviewTracking_Factory(g_2<Tracking> bexTrackingProvider,
      g_2<UISPrimeData.PageIdentity> pageIdentityProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
    this.pageIdentityProvider = pageIdentityProvider;
  }

  /**
   * Each call resolves tracking before page identity and returns a new instance, never a shared
   * one.
   */
  @Override
  public AcceptReviewTracking get() {
    return newInstance(bexTrackingProvider.get(), pageIdentityProvider.get());
  }

  public static AcceptReviewTracking_Factory create(g_2<Tracking> bexTrackingProvider,
      g_2<UISPrimeData.PageIdentity> pageIdentityProvider) {
    return new AcceptReviewTracking_Factory(bexTrackingProvider, pageIdentityProvider);
  }

  /**
   * Takes resolved values directly, skipping the held sources.
   */
  public static AcceptReviewTracking newInstance(Tracking bexTracking, UISPrimeData.PageIdentity pageIdentity) {
    return new AcceptReviewTracking(bexTracking, pageIdentity);
  }
}

/*
 * Makes CancelReviewTracking requestable by type, forwarding to TalraVikModule.INSTANCE. The
 * factory keeps only the provider it received at create() time.
 */
package com.ixrezo.talravik.common.di;

import com.ixrezo.talravik.cancelBooking.flight.screens.review.tracking.CancelReviewTracking;

import l14.Tracking;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

/**
 * Obtains CancelReviewTracking from TalraVikModule.INSTANCE, with a Tracking fetched from
 * bexTrackingProvider on every get().
 */
public final class TalraVikModule_ProvideReviewCancelTrackingFactory implements Factory<CancelReviewTracking> {
  private final Provider<Tracking> bexTrackingProvider;

  private TalraVikModule_ProvideReviewCancelTrackingFactory(
      Provider<Tracking> bexTrackingProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
  }

  @Override
  public CancelReviewTracking get() {
    // The provider is resolved here on each call, never earlier.
    return provideReviewCancelTracking(bexTrackingProvider.get());
  }

  public static TalraVikModule_ProvideReviewCancelTrackingFactory create(
      Provider<Tracking> bexTrackingProvider) {
    // Private construction forces all instances through this method.
    return new TalraVikModule_ProvideReviewCancelTrackingFactory(bexTrackingProvider);
  }

  public static CancelReviewTracking provideReviewCancelTracking(Tracking bexTracking) {
    // The module's value passes through Preconditions.e before the caller sees it.
    return Preconditions.e(TalraVikModule.INSTANCE.provideReviewCancelTracking(bexTracking));
  }
}

/*
 * Serves AcceptReviewTracking to the graph through the Factory interface and leaves construction
 * to TalraVikModule.INSTANCE. The factory's only state is its provider, which is stored at
 * create() time.
 */
package com.ixrezo.talravik.common.di;

import com.ixrezo.talravik.acceptChanges.flight.screens.review.tracking.AcceptReviewTracking;

import l14.Tracking;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

/**
 * Obtains AcceptReviewTracking from TalraVikModule.INSTANCE, with a Tracking fetched from
 * bexTrackingProvider on every get().
 */
public final class TalraVikModule_ProvideReviewAcceptTrackingFactory implements Factory<AcceptReviewTracking> {
  private final Provider<Tracking> bexTrackingProvider;

  private TalraVikModule_ProvideReviewAcceptTrackingFactory(
      Provider<Tracking> bexTrackingProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
  }

  @Override
  public AcceptReviewTracking get() {
    // Nothing is cached, so each call asks the module again.
    return provideReviewAcceptTracking(bexTrackingProvider.get());
  }

  public static TalraVikModule_ProvideReviewAcceptTrackingFactory create(
      Provider<Tracking> bexTrackingProvider) {
    // The provider is stored but not called; the Tracking stays unresolved until get().
    return new TalraVikModule_ProvideReviewAcceptTrackingFactory(bexTrackingProvider);
  }

  public static AcceptReviewTracking provideReviewAcceptTracking(Tracking bexTracking) {
    // Static entry point for callers holding a Tracking; the result passes through Preconditions.e
    // first.
    return Preconditions.e(TalraVikModule.INSTANCE.provideReviewAcceptTracking(bexTracking));
  }
}

/*
 * Lets the graph ask for CancelHeadsUpTracking by type; the work is done by
 * TalraVikModule.INSTANCE, and this class only holds the provider and forwards.
 */
package com.ixrezo.talravik.common.di;

import com.ixrezo.talravik.cancelBooking.flight.screens.headsUp.tracking.CancelHeadsUpTracking;

import l14.Tracking;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

/**
 * Obtains CancelHeadsUpTracking from TalraVikModule.INSTANCE, using the Tracking resolved
 * from bexTrackingProvider on each get().
 */
public final class TalraVikModule_ProvideCancelHeadsUpTrackingFactory implements Factory<CancelHeadsUpTracking> {
  /**
   * Queried once per get() call and never during create().
   */
  private final Provider<Tracking> bexTrackingProvider;

  private TalraVikModule_ProvideCancelHeadsUpTrackingFactory(
      Provider<Tracking> bexTrackingProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
  }

  @Override
  public CancelHeadsUpTracking get() {
    // No caching: each call fetches a Tracking and asks the module again.
    return provideCancelHeadsUpTracking(bexTrackingProvider.get());
  }

  public static TalraVikModule_ProvideCancelHeadsUpTrackingFactory create(
      Provider<Tracking> bexTrackingProvider) {
    return new TalraVikModule_ProvideCancelHeadsUpTrackingFactory(bexTrackingProvider);
  }

  public static CancelHeadsUpTracking provideCancelHeadsUpTracking(Tracking bexTracking) {
    // Also callable directly with a Tracking; the module result is passed to Preconditions.e
    // before returning.
    return Preconditions.e(TalraVikModule.INSTANCE.provideCancelHeadsUpTracking(bexTracking));
  }
}

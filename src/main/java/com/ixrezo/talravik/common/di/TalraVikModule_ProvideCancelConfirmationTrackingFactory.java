/*
 * Makes CancelConfirmationTracking available to the graph as a Factory, delegating construction to
 * the TalraVikModule singleton. The factory holds only the provider it was created with and no
 * built value.
 */
package com.ixrezo.talravik.common.di;

import com.ixrezo.talravik.cancelBooking.flight.screens.confirmation.tracking.CancelConfirmationTracking;

import l14.Tracking;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

/**
 * Obtains CancelConfirmationTracking from TalraVikModule.INSTANCE, using a Tracking pulled
 * from bexTrackingProvider each time get() runs.
 */
public final class TalraVikModule_ProvideCancelConfirmationTrackingFactory implements Factory<CancelConfirmationTracking> {
  private final Provider<Tracking> bexTrackingProvider;

  private TalraVikModule_ProvideCancelConfirmationTrackingFactory(
      Provider<Tracking> bexTrackingProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
  }

  @Override
  public CancelConfirmationTracking get() {
    // The provider is queried only here and not in create(), so a Tracking exists only once a
    // caller asks for the tracking object.
    return provideCancelConfirmationTracking(bexTrackingProvider.get());
  }

  public static TalraVikModule_ProvideCancelConfirmationTrackingFactory create(
      Provider<Tracking> bexTrackingProvider) {
    // The private constructor leaves this as the single way to build the factory.
    return new TalraVikModule_ProvideCancelConfirmationTrackingFactory(bexTrackingProvider);
  }

  public static CancelConfirmationTracking provideCancelConfirmationTracking(Tracking bexTracking) {
    // Direct path for callers with a Tracking in hand; the module's result is routed through
    // Preconditions.e before returning.
    return Preconditions.e(TalraVikModule.INSTANCE.provideCancelConfirmationTracking(bexTracking));
  }
}

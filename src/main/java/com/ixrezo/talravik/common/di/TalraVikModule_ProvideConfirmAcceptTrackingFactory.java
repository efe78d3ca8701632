/*
 * Adapts one TalraVikModule method to the Factory interface so the graph can request
 * AcceptConfirmationTracking. Each get() call resolves bexTrackingProvider and hands its Tracking
 * to that method. A caller that already holds a Tracking can use the static method instead.
 */
package com.ixrezo.talravik.common.di;

import com.ixrezo.talravik.acceptChanges.flight.screens.confirm.tracking.AcceptConfirmationTracking;

import l14.Tracking;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

/**
 * Obtains AcceptConfirmationTracking from TalraVikModule.INSTANCE. The module method is
 * named provideConfirmAcceptTracking, not after the returned type.
 */
public final class TalraVikModule_ProvideConfirmAcceptTrackingFactory implements Factory<AcceptConfirmationTracking> {
  /**
   * Holds the Tracking source unresolved until get() runs.
   */
  private final Provider<Tracking> bexTrackingProvider;

  private TalraVikModule_ProvideConfirmAcceptTrackingFactory(
      Provider<Tracking> bexTrackingProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
  }

  @Override
  public AcceptConfirmationTracking get() {
    // A new provider lookup and module call happen on each call, and nothing is cached.
    return provideConfirmAcceptTracking(bexTrackingProvider.get());
  }

  public static TalraVikModule_ProvideConfirmAcceptTrackingFactory create(
      Provider<Tracking> bexTrackingProvider) {
    return new TalraVikModule_ProvideConfirmAcceptTrackingFactory(bexTrackingProvider);
  }

  public static AcceptConfirmationTracking provideConfirmAcceptTracking(Tracking bexTracking) {
    // The module's result is passed through Preconditions.e before it is returned.
    return Preconditions.e(TalraVikModule.INSTANCE.provideConfirmAcceptTracking(bexTracking));
  }
}

/*
 * Wraps one TalraVikModule provider method in the Factory interface so the graph can request
 * AcceptHeadsUpTracking by type. The static method lets callers that already hold a Tracking skip
 * the provider.
 */
package com.ixrezo.talravik.common.di;

import com.ixrezo.talravik.acceptChanges.flight.screens.headsUp.tracking.AcceptHeadsUpTracking;

import l14.Tracking;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

/**
 * Obtains AcceptHeadsUpTracking from TalraVikModule.INSTANCE, feeding it the Tracking
 * resolved from bexTrackingProvider on each get().
 */
public final class TalraVikModule_ProvideAcceptHeadsUpTrackingFactory implements Factory<AcceptHeadsUpTracking> {
  private final Provider<Tracking> bexTrackingProvider;

  private TalraVikModule_ProvideAcceptHeadsUpTrackingFactory(
      Provider<Tracking> bexTrackingProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
  }

  @Override
  public AcceptHeadsUpTracking get() {
    // A new lookup on bexTrackingProvider happens on every call; this factory keeps no earlier
    // result.
    return provideAcceptHeadsUpTracking(bexTrackingProvider.get());
  }

  public static TalraVikModule_ProvideAcceptHeadsUpTrackingFactory create(
      Provider<Tracking> bexTrackingProvider) {
    // Only stores the provider; no Tracking is resolved at this point.
    return new TalraVikModule_ProvideAcceptHeadsUpTrackingFactory(bexTrackingProvider);
  }

  public static AcceptHeadsUpTracking provideAcceptHeadsUpTracking(Tracking bexTracking) {
    // The module's return value passes through Preconditions.e before it reaches the caller.
    return Preconditions.e(TalraVikModule.INSTANCE.provideAcceptHeadsUpTracking(bexTracking));
  }
}

/*
 * Supplies ChangeLandingTracking from TalraVikModule.INSTANCE, given only a Tracking.
 * ChangeLandingTracking_Factory builds the same type through its constructor and also needs a
 * PageIdentity.
 */
package com.ixrezo.talravik.common.di;

import com.ixrezo.talravik.changeBooking.lodging.tracking.ChangeLandingTracking;

import l14.Tracking;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

public final class TalraVikModule_ProvideChangeLandingTrackingFactory implements Factory<ChangeLandingTracking> {
  private final Provider<Tracking> bexTrackingProvider;

  private TalraVikModule_ProvideChangeLandingTrackingFactory(
      Provider<Tracking> bexTrackingProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
  }

  @Override
  public ChangeLandingTracking get() {
    // Each call fetches a Tracking and hands it to the module.
    return provideChangeLandingTracking(bexTrackingProvider.get());
  }

  public static TalraVikModule_ProvideChangeLandingTrackingFactory create(
      Provider<Tracking> bexTrackingProvider) {
    // Stores the provider unresolved.
    return new TalraVikModule_ProvideChangeLandingTrackingFactory(bexTrackingProvider);
  }

  public static ChangeLandingTracking provideChangeLandingTracking(Tracking bexTracking) {
    // The module's result goes through Preconditions.e before it is returned.
    return Preconditions.e(TalraVikModule.INSTANCE.provideChangeLandingTracking(bexTracking));
  }
}

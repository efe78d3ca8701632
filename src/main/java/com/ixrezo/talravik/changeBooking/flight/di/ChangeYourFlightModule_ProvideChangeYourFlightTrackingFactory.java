/*
 * Supplies a ChangeYourFlightTracking by delegating to provideChangeYourFlightTracking on the
 * ChangeYourFlightModule singleton. get reads a Tracking and a UISPrimeData.PageIdentity from the
 * two stored g_2 fields and passes them to the static method. That method passes the module's
 * result through f_2.e before returning it, so the module, not this class, decides which object
 * comes back.
 */
package com.ixrezo.talravik.changeBooking.flight.di;

import com.ixrezo.analytics.tracking.data.UISPrimeData;
import com.ixrezo.talravik.changeBooking.flight.tracking.ChangeYourFlightTracking;

import tracking.Tracking;

import v15.c_2;
import v15.f_2;
import v15.g_2;

public final class ChangeYourFlightModule_ProvideChangeYourFlightTrackingFactory implements c_2<ChangeYourFlightTracking> {
  private final g_2<Tracking> bexTrackingProvider;

  private final g_2<UISPrimeData.PageIdentity> pageIdentityProvider;

  private ChangeYourFlightModule_ProvideChangeYourFlightTrackingFactory(
      g_2<Tracking> bexTrackingProvider, g_2<UISPrimeData.PageIdentity> pageIdentityProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
    this.pageIdentityProvider = pageIdentityProvider;
  }

  @Override
  public ChangeYourFlightTracking get() {
    // Both providers are read on every call, so each request for tracking fetches a page identity
    // anew.
    return provideChangeYourFlightTracking(bexTrackingProvider.get(), pageIdentityProvider.get());
  }

  public static ChangeYourFlightModule_ProvideChangeYourFlightTrackingFactory create(
      g_2<Tracking> bexTrackingProvider, g_2<UISPrimeData.PageIdentity> pageIdentityProvider) {
    return new ChangeYourFlightModule_ProvideChangeYourFlightTrackingFactory(bexTrackingProvider, pageIdentityProvider);
  }

  public static ChangeYourFlightTracking provideChangeYourFlightTracking(Tracking bexTracking,
      UISPrimeData.PageIdentity pageIdentity) {
    return f_2.e(ChangeYourFlightModule.INSTANCE.provideChangeYourFlightTracking(bexTracking, pageIdentity));
  }
}

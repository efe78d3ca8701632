/*
 * Creates AcceptHeadsUpTracking objects for Dagger from a Tracking provider and a page identity
 * provider. create() captures both providers in a new factory; get() reads one value from each and
 * forwards them to newInstance, the single place the constructor is called, which other code may
 * also call with values it already has.
 */
package com.ixrezo.talravik.acceptChanges.flight.screens.headsUp.tracking;

import com.ixrezo.analytics.tracking.data.UISPrimeData;

import tracking.Tracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AcceptHeadsUpTracking_Factory implements Factory<AcceptHeadsUpTracking> {
  private final Provider<Tracking> bexTrackingProvider;

  private final Provider<UISPrimeData.PageIdentity> pageIdentityProvider;

  /**
   * Only create() reaches this constructor; nothing is resolved here, so an invalid provider
   * surfaces later, when get() runs.
   */
  private AcceptHeadsUpTracking_Factory(Provider<Tracking> bexTrackingProvider,
      Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
    this.pageIdentityProvider = pageIdentityProvider;
  }

  @Override
  public AcceptHeadsUpTracking get() {
    // Tracking is fetched first and the page identity second, and a new AcceptHeadsUpTracking is
    // constructed on every call.
    return newInstance(bexTrackingProvider.get(), pageIdentityProvider.get());
  }

  public static AcceptHeadsUpTracking_Factory create(Provider<Tracking> bexTrackingProvider,
      Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
    return new AcceptHeadsUpTracking_Factory(bexTrackingProvider, pageIdentityProvider);
  }

  public static AcceptHeadsUpTracking newInstance(Tracking bexTracking,
      UISPrimeData.PageIdentity pageIdentity) {
    return new AcceptHeadsUpTracking(bexTracking, pageIdentity);
  }
}

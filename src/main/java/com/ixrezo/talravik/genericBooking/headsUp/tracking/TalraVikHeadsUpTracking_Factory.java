/*
 * Supplies TalraVikHeadsUpTracking instances for dependency injection from two providers, a
 * Tracking and a UISPrimeData.PageIdentity. create() wraps the providers, and get() reads both and
 * hands them to newInstance(), which only calls the constructor.
 */
package com.ixrezo.talravik.genericBooking.headsUp.tracking;

import com.ixrezo.analytics.tracking.data.UISPrimeData;

import tracking.Tracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new TalraVikHeadsUpTracking on every get(); nothing is cached, so each call
 * takes the providers' current values.
 */
public final class TalraVikHeadsUpTracking_Factory implements Factory<TalraVikHeadsUpTracking> {
  private final Provider<Tracking> bexTrackingProvider;

  private final Provider<UISPrimeData.PageIdentity> pageIdentityProvider;

  private TalraVikHeadsUpTracking_Factory(Provider<Tracking> bexTrackingProvider,
      Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
    this.pageIdentityProvider = pageIdentityProvider;
  }

  @Override
  public TalraVikHeadsUpTracking get() {
    // The Tracking provider is read before the page identity provider, and an exception from
    // either means no instance is built.
    return newInstance(bexTrackingProvider.get(), pageIdentityProvider.get());
  }

  public static TalraVikHeadsUpTracking_Factory create(
      Provider<Tracking> bexTrackingProvider, Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
    return new TalraVikHeadsUpTracking_Factory(bexTrackingProvider, pageIdentityProvider);
  }

  /**
   * Can be called without a factory instance, taking plain values instead of providers.
   */
  public static TalraVikHeadsUpTracking newInstance(Tracking bexTracking,
      UISPrimeData.PageIdentity pageIdentity) {
    return new TalraVikHeadsUpTracking(bexTracking, pageIdentity);
  }
}

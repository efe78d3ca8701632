/*
 * Builds TalveVexCardViewModelFactoryImpl instances for dagger from three inputs: a
 * TalveVexRouter, a StringSource and a TalveVexTracking. create stores one provider per input, and
 * get resolves all three on each call and passes them in constructor order to newInstance. Code
 * that already holds the three objects can call newInstance directly and skip the providers.
 */
package com.ixrezo.bookings.launch.talvevex;

import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource;
import com.ixrezo.bookings.talvevex.TalveVexRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TalveVexCardViewModelFactoryImpl_Factory implements Factory<TalveVexCardViewModelFactoryImpl> {
  private final Provider<TalveVexRouter> talveVexRouterProvider;

  private final Provider<StringSource> stringSourceProvider;

  private final Provider<TalveVexTracking> talveVexTrackingProvider;

  /**
   * Private, so instances come only through create, which passes the providers in the order the
   * constructor stores them.
   */
  private TalveVexCardViewModelFactoryImpl_Factory(
      Provider<TalveVexRouter> talveVexRouterProvider,
      Provider<StringSource> stringSourceProvider,
      Provider<TalveVexTracking> talveVexTrackingProvider) {
    this.talveVexRouterProvider = talveVexRouterProvider;
    this.stringSourceProvider = stringSourceProvider;
    this.talveVexTrackingProvider = talveVexTrackingProvider;
  }

  public static TalveVexCardViewModelFactoryImpl_Factory create(
      Provider<TalveVexRouter> talveVexRouterProvider, Provider<StringSource> stringSourceProvider,
      Provider<TalveVexTracking> talveVexTrackingProvider) {
    return new TalveVexCardViewModelFactoryImpl_Factory(talveVexRouterProvider, stringSourceProvider, talveVexTrackingProvider);
  }

  public static TalveVexCardViewModelFactoryImpl newInstance(TalveVexRouter talveVexRouter,
      StringSource stringSource, TalveVexTracking talveVexTracking) {
    return new TalveVexCardViewModelFactoryImpl(talveVexRouter, stringSource, talveVexTracking);
  }

  @Override
  public TalveVexCardViewModelFactoryImpl get() {
    // Each call asks every provider for a value anew, so whether the router, strings and tracking
    // are shared or fresh depends on how each provider was bound, not on this class.
    return newInstance(talveVexRouterProvider.get(), stringSourceProvider.get(), talveVexTrackingProvider.get());
  }
}

/*
 * Builds TripTemplateErrorViewModelImpl for Dagger from two providers, one for network status and
 * one for strings, which are stored when the factory is made. get resolves both providers at call
 * time and passes the results to newInstance, which is the only place that calls the constructor.
 */
package com.ixrezo.trips.template;

import dagger.internal.Factory;

import com.ixrezo.bookings.androidcommon.utils.network.EGNetworkStatusProvider;
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TripTemplateErrorViewModelImpl_Factory implements Factory<TripTemplateErrorViewModelImpl> {
  private final Provider<EGNetworkStatusProvider> networkStatusProvider;

  private final Provider<StringSource> stringSourceProvider;

  public TripTemplateErrorViewModelImpl_Factory(
      Provider<EGNetworkStatusProvider> networkStatusProvider,
      Provider<StringSource> stringSourceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.stringSourceProvider = stringSourceProvider;
  }

  @Override
  public TripTemplateErrorViewModelImpl get() {
    // Both providers are read on every get, so each view model receives whatever they return at
    // that moment. The network status value comes first and the string source second, matching the
    // constructor's parameter order.
    return newInstance(networkStatusProvider.get(), stringSourceProvider.get());
  }

  public static TripTemplateErrorViewModelImpl_Factory create(
      Provider<EGNetworkStatusProvider> networkStatusProvider,
      Provider<StringSource> stringSourceProvider) {
    return new TripTemplateErrorViewModelImpl_Factory(networkStatusProvider, stringSourceProvider);
  }

  public static TripTemplateErrorViewModelImpl newInstance(
      EGNetworkStatusProvider networkStatusProvider, StringSource stringSource) {
    return new TripTemplateErrorViewModelImpl(networkStatusProvider, stringSource);
  }
}

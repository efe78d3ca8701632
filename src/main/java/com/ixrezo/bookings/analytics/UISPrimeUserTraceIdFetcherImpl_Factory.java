/*
 * Supplies UISPrimeUserTraceIdFetcherImpl instances to Dagger by reading a LegacyUISPrimeProvider
 * from its stored provider and passing it to the constructor through newInstance.
 */
package com.ixrezo.bookings.analytics;

import com.ixrezo.analytics.legacy.LegacyUISPrimeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UISPrimeUserTraceIdFetcherImpl_Factory implements Factory<UISPrimeUserTraceIdFetcherImpl> {
  private final Provider<LegacyUISPrimeProvider> uisPrimeProvider;

  private UISPrimeUserTraceIdFetcherImpl_Factory(Provider<LegacyUISPrimeProvider> uisPrimeProvider) {
    this.uisPrimeProvider = uisPrimeProvider;
  }

  public static UISPrimeUserTraceIdFetcherImpl_Factory create(
      Provider<LegacyUISPrimeProvider> uisPrimeProvider) {
    return new UISPrimeUserTraceIdFetcherImpl_Factory(uisPrimeProvider);
  }

  public static UISPrimeUserTraceIdFetcherImpl newInstance(LegacyUISPrimeProvider uisPrimeProvider) {
    return new UISPrimeUserTraceIdFetcherImpl(uisPrimeProvider);
  }

  @Override
  public UISPrimeUserTraceIdFetcherImpl get() {
    // The provider is read again on every call, so each result is a new fetcher even when the
    // prime provider behind it is shared.
    return newInstance(uisPrimeProvider.get());
  }
}

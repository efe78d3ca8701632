/*
 * Builds SiteContextResolverImpl for Dagger from five providers: a c_2 provider, a point-of-sale
 * source, a currency-code provider, a selected-currency provider and a coroutine scope. create()
 * only records them. get() resolves each one and forwards the values to newInstance(), which calls
 * the constructor in the same parameter order. No resolved value is kept between calls, so each
 * get() builds a fresh resolver.
 */
package com.ixrezo.bookings.androidcommon.site;

import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource;
import com.ixrezo.bookings.androidcommon.shared.SelectedCurrencyProvider;
import com.ixrezo.bookings.utils.currency.CurrencyCodeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import oc.c_2;

public final class SiteContextResolverImpl_Factory implements Factory<SiteContextResolverImpl> {
  private final Provider<c_2> apolloClientProvider;

  private final Provider<PointOfSaleSource> pointOfSaleSourceProvider;

  private final Provider<CurrencyCodeProvider> currencyCodeProvider;

  private final Provider<SelectedCurrencyProvider> selectedCurrencyProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Kept private so factories come only from create(). Storing the providers here defers every
   * dependency lookup to get().
   */
  private SiteContextResolverImpl_Factory(Provider<c_2> apolloClientProvider,
      Provider<PointOfSaleSource> pointOfSaleSourceProvider,
      Provider<CurrencyCodeProvider> currencyCodeProvider,
      Provider<SelectedCurrencyProvider> selectedCurrencyProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.pointOfSaleSourceProvider = pointOfSaleSourceProvider;
    this.currencyCodeProvider = currencyCodeProvider;
    this.selectedCurrencyProvider = selectedCurrencyProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static SiteContextResolverImpl_Factory create(
      Provider<c_2> apolloClientProvider, Provider<PointOfSaleSource> pointOfSaleSourceProvider,
      Provider<CurrencyCodeProvider> currencyCodeProvider,
      Provider<SelectedCurrencyProvider> selectedCurrencyProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new SiteContextResolverImpl_Factory(apolloClientProvider, pointOfSaleSourceProvider, currencyCodeProvider, selectedCurrencyProvider, coroutineScopeProvider);
  }

  /**
   * Usable without the factory when all five dependencies are already at hand. It performs no
   * checks of its own.
   */
  public static SiteContextResolverImpl newInstance(c_2 apolloClient,
      PointOfSaleSource pointOfSaleSource, CurrencyCodeProvider currencyCodeProvider,
      SelectedCurrencyProvider selectedCurrencyProvider, CoroutineScope coroutineScope) {
    return new SiteContextResolverImpl(apolloClient, pointOfSaleSource, currencyCodeProvider, selectedCurrencyProvider, coroutineScope);
  }

  @Override
  public SiteContextResolverImpl get() {
    // Providers are asked left to right, c_2 first and the coroutine scope last. If an early
    // provider fails, the later ones are never queried.
    return newInstance(apolloClientProvider.get(), pointOfSaleSourceProvider.get(), currencyCodeProvider.get(), selectedCurrencyProvider.get(), coroutineScopeProvider.get());
  }
}

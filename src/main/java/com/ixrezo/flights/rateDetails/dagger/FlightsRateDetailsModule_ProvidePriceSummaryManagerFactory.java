/*
 * Supplies the PriceSummaryViewModel interface by taking a PriceSummaryViewModelImpl from its
 * provider and passing it through FlightsRateDetailsModule.providePriceSummaryManager.
 */
package com.ixrezo.flights.rateDetails.dagger;

import factory.Factory;
import factory.Preconditions;

import com.ixrezo.flights.rateDetails.priceSummary.priceSummaryModal.PriceSummaryViewModel;
import com.ixrezo.flights.rateDetails.priceSummary.priceSummaryModal.PriceSummaryViewModelImpl;

import provider.Provider;

public final class FlightsRateDetailsModule_ProvidePriceSummaryManagerFactory implements Factory<PriceSummaryViewModel> {
  private final FlightsRateDetailsModule module;

  /**
   * Yields the concrete view model that the module method receives. Every get call asks this
   * provider again, so a single shared instance across calls depends on this provider's scope.
   */
  private final Provider<PriceSummaryViewModelImpl> implProvider;

  public FlightsRateDetailsModule_ProvidePriceSummaryManagerFactory(
      FlightsRateDetailsModule module, Provider<PriceSummaryViewModelImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public PriceSummaryViewModel get() {
    return providePriceSummaryManager(module, implProvider.get());
  }

  public static FlightsRateDetailsModule_ProvidePriceSummaryManagerFactory create(
      FlightsRateDetailsModule module, Provider<PriceSummaryViewModelImpl> implProvider) {
    return new FlightsRateDetailsModule_ProvidePriceSummaryManagerFactory(module, implProvider);
  }

  public static PriceSummaryViewModel providePriceSummaryManager(
      FlightsRateDetailsModule instance, PriceSummaryViewModelImpl impl) {
    // Whatever the module method returns for the impl is checked by checkNotNullFromProvides
    // before it reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePriceSummaryManager(impl));
  }
}

/*
 * Creates PriceSummaryViewModelImpl objects from five dependencies, each kept behind its own
 * provider. get resolves all five and calls newInstance, which passes them to the constructor in
 * the same order; create and the constructor only store the providers. Two of the inputs, the view
 * event data and the fare choice pair, arrive wrapped in Lazy, so the view model is handed the
 * wrappers rather than their resolved values.
 */
package com.ixrezo.flights.rateDetails.priceSummary.priceSummaryModal;

import factory.Factory;

import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator;
import com.ixrezo.bookings.platformfeatures.user.UserLoginStateChangeListener;
import com.ixrezo.flights.shared.navigation.FlightsNavigationSource;

import provider.Provider;

import lazy.Lazy;

import data.DataModel.ViewEvent;

import pair.FilterContentPair;

public final class PriceSummaryViewModelImpl_Factory implements Factory<PriceSummaryViewModelImpl> {
  /**
   * This is a provider of a Lazy wrapper rather than of a ViewEvent itself, and the factory passes
   * the wrapper through without opening it.
   */
  private final Provider<Lazy<ViewEvent>> dataObserverProvider;

  /**
   * The fare choice identifier is held as a FilterContentPair of Integer and String and is
   * likewise wrapped in Lazy.
   */
  private final Provider<Lazy<FilterContentPair<Integer, String>>> fareChoiceIdentifierProvider;

  private final Provider<FlightsNavigationSource> navigationSourceProvider;

  private final Provider<ABTestEvaluator> abTestEvaluatorProvider;

  private final Provider<UserLoginStateChangeListener> userLoginStateChangeListenerProvider;

  public PriceSummaryViewModelImpl_Factory(Provider<Lazy<ViewEvent>> dataObserverProvider,
      Provider<Lazy<FilterContentPair<Integer, String>>> fareChoiceIdentifierProvider,
      Provider<FlightsNavigationSource> navigationSourceProvider,
      Provider<ABTestEvaluator> abTestEvaluatorProvider,
      Provider<UserLoginStateChangeListener> userLoginStateChangeListenerProvider) {
    this.dataObserverProvider = dataObserverProvider;
    this.fareChoiceIdentifierProvider = fareChoiceIdentifierProvider;
    this.navigationSourceProvider = navigationSourceProvider;
    this.abTestEvaluatorProvider = abTestEvaluatorProvider;
    this.userLoginStateChangeListenerProvider = userLoginStateChangeListenerProvider;
  }

  @Override
  public PriceSummaryViewModelImpl get() {
    // Each call resolves all five providers and builds a new PriceSummaryViewModelImpl, so two
    // calls give two separate view models.
    return newInstance(dataObserverProvider.get(), fareChoiceIdentifierProvider.get(), navigationSourceProvider.get(), abTestEvaluatorProvider.get(), userLoginStateChangeListenerProvider.get());
  }

  public static PriceSummaryViewModelImpl_Factory create(
      Provider<Lazy<ViewEvent>> dataObserverProvider,
      Provider<Lazy<FilterContentPair<Integer, String>>> fareChoiceIdentifierProvider,
      Provider<FlightsNavigationSource> navigationSourceProvider,
      Provider<ABTestEvaluator> abTestEvaluatorProvider,
      Provider<UserLoginStateChangeListener> userLoginStateChangeListenerProvider) {
    return new PriceSummaryViewModelImpl_Factory(dataObserverProvider, fareChoiceIdentifierProvider, navigationSourceProvider, abTestEvaluatorProvider, userLoginStateChangeListenerProvider);
  }

  public static PriceSummaryViewModelImpl newInstance(Lazy<ViewEvent> dataObserver,
      Lazy<FilterContentPair<Integer, String>> fareChoiceIdentifier,
      FlightsNavigationSource navigationSource, ABTestEvaluator abTestEvaluator,
      UserLoginStateChangeListener userLoginStateChangeListener) {
    // The argument order must match the PriceSummaryViewModelImpl constructor exactly, with the
    // two Lazy values first.
    return new PriceSummaryViewModelImpl(dataObserver, fareChoiceIdentifier, navigationSource, abTestEvaluator, userLoginStateChangeListener);
  }
}

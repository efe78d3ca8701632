/*
 * Builds ChangeYourFlightViewModel objects for a dependency graph that uses the v15 Factory and
 * Provider interfaces. The five providers are stored at create() time, and none of them is called
 * until get(). get() then resolves each one and passes the results, in constructor order, to
 * newInstance.
 */
package com.ixrezo.talravik.changeBooking.flight.vm;

import com.ixrezo.bookings.tnl.TnLEvaluator;
import com.ixrezo.talravik.changeBooking.flight.tracking.ChangeYourFlightTracking;
import com.ixrezo.talravik.common.action.TalraVikActionFactory;
import com.ixrezo.talravik.ntti.TalraVikKeyComponents;

import v15.Factory;
import v15.Provider;

import ys0.PerformanceTrackable;

public final class ChangeYourFlightViewModel_Factory implements Factory<ChangeYourFlightViewModel> {
  private final Provider<ChangeYourFlightTracking> trackingProvider;

  private final Provider<TalraVikActionFactory> actionFactoryProvider;

  private final Provider<TnLEvaluator> tnLEvaluatorProvider;

  /**
   * Supplies the PerformanceTrackable, which reaches the view model as its fourth constructor
   * argument, rumTracker.
   */
  private final Provider<PerformanceTrackable> rumTrackerProvider;

  private final Provider<TalraVikKeyComponents> talraVikKeyComponentsProvider;

  /**
   * Private, so create() is the only way to obtain a factory; it only stores the providers and
   * resolves nothing.
   */
  private ChangeYourFlightViewModel_Factory(Provider<ChangeYourFlightTracking> trackingProvider,
      Provider<TalraVikActionFactory> actionFactoryProvider,
      Provider<TnLEvaluator> tnLEvaluatorProvider,
      Provider<PerformanceTrackable> rumTrackerProvider,
      Provider<TalraVikKeyComponents> talraVikKeyComponentsProvider) {
    this.trackingProvider = trackingProvider;
    this.actionFactoryProvider = actionFactoryProvider;
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
    this.rumTrackerProvider = rumTrackerProvider;
    this.talraVikKeyComponentsProvider = talraVikKeyComponentsProvider;
  }

  public static ChangeYourFlightViewModel_Factory create(
      Provider<ChangeYourFlightTracking> trackingProvider,
      Provider<TalraVikActionFactory> actionFactoryProvider,
      Provider<TnLEvaluator> tnLEvaluatorProvider,
      Provider<PerformanceTrackable> rumTrackerProvider,
      Provider<TalraVikKeyComponents> talraVikKeyComponentsProvider) {
    return new ChangeYourFlightViewModel_Factory(trackingProvider, actionFactoryProvider, tnLEvaluatorProvider, rumTrackerProvider, talraVikKeyComponentsProvider);
  }

  /**
   * Builds the view model from values the caller already has, bypassing the providers; the
   * arguments must stay in the same order as the ChangeYourFlightViewModel constructor's.
   */
  public static ChangeYourFlightViewModel newInstance(ChangeYourFlightTracking tracking,
      TalraVikActionFactory actionFactory, TnLEvaluator tnLEvaluator,
      PerformanceTrackable rumTracker, TalraVikKeyComponents talraVikKeyComponents) {
    return new ChangeYourFlightViewModel(tracking, actionFactory, tnLEvaluator, rumTracker, talraVikKeyComponents);
  }

  @Override
  public ChangeYourFlightViewModel get() {
    // Java evaluates the five provider calls left to right before construction, and nothing is
    // cached here, so two get() calls yield two separate view models.
    return newInstance(trackingProvider.get(), actionFactoryProvider.get(), tnLEvaluatorProvider.get(), rumTrackerProvider.get(), talraVikKeyComponentsProvider.get());
  }
}

/*
 * Builds a CancelReviewVm from five dependencies: an action factory, review tracking, a
 * TnLEvaluator, a PerformanceTrackable held as rumTracker, and TalraVikKeyComponents. create
 * stores five g_2 fields. get reads each field once per call, in that order, and passes the values
 * to newInstance, which calls the view model constructor with the same ordering. Every get call
 * therefore yields a new view model built from freshly read dependencies.
 */
package com.ixrezo.talravik.cancelBooking.flight.screens.review.vm;

import com.ixrezo.bookings.tnl.TnLEvaluator;
import com.ixrezo.talravik.cancelBooking.flight.screens.review.tracking.CancelReviewTracking;
import com.ixrezo.talravik.common.action.TalraVikActionFactory;
import com.ixrezo.talravik.ntti.TalraVikKeyComponents;

import v15.c_2;
import v15.g_2;

import performance.PerformanceTrackable;

public final class CancelReviewVm_Factory implements c_2<CancelReviewVm> {
  private final g_2<TalraVikActionFactory> actionFactoryProvider;

  private final g_2<CancelReviewTracking> trackingProvider;

  private final g_2<TnLEvaluator> tnLEvaluatorProvider;

  private final g_2<PerformanceTrackable> rumTrackerProvider;

  private final g_2<TalraVikKeyComponents> talraVikKeyComponentsProvider;

  private CancelReviewVm_Factory(g_2<TalraVikActionFactory> actionFactoryProvider,
      g_2<CancelReviewTracking> trackingProvider, g_2<TnLEvaluator> tnLEvaluatorProvider,
      g_2<PerformanceTrackable> rumTrackerProvider,
      g_2<TalraVikKeyComponents> talraVikKeyComponentsProvider) {
    this.actionFactoryProvider = actionFactoryProvider;
    this.trackingProvider = trackingProvider;
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
    this.rumTrackerProvider = rumTrackerProvider;
    this.talraVikKeyComponentsProvider = talraVikKeyComponentsProvider;
  }

  @Override
  public CancelReviewVm get() {
    // Providers are read left to right. Whether each read returns a shared or a new object is
    // decided by the g_2 passed to create, not by this class.
    return newInstance(actionFactoryProvider.get(), trackingProvider.get(), tnLEvaluatorProvider.get(), rumTrackerProvider.get(), talraVikKeyComponentsProvider.get());
  }

  public static CancelReviewVm_Factory create(
      g_2<TalraVikActionFactory> actionFactoryProvider,
      g_2<CancelReviewTracking> trackingProvider, g_2<TnLEvaluator> tnLEvaluatorProvider,
      g_2<PerformanceTrackable> rumTrackerProvider,
      g_2<TalraVikKeyComponents> talraVikKeyComponentsProvider) {
    return new CancelReviewVm_Factory(actionFactoryProvider, trackingProvider, tnLEvaluatorProvider, rumTrackerProvider, talraVikKeyComponentsProvider);
  }

  /**
   * Adding a constructor parameter to CancelReviewVm means extending this signature, the fields,
   * create and get together.
   */
  public static CancelReviewVm newInstance(TalraVikActionFactory actionFactory,
      CancelReviewTracking tracking, TnLEvaluator tnLEvaluator, PerformanceTrackable rumTracker,
      TalraVikKeyComponents talraVikKeyComponents) {
    return new CancelReviewVm(actionFactory, tracking, tnLEvaluator, rumTracker, talraVikKeyComponents);
  }
}

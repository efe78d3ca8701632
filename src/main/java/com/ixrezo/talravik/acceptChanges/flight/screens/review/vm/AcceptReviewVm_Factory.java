/*
 * Assembles AcceptReviewVm instances from two g_2 holders supplying a TalraVikActionFactory and an
 * AcceptReviewTracking. A factory comes from create(); its get() reads both holders and passes the
 * values to newInstance, the one place the view model constructor runs.
 */
package com.ixrezo.talravik.acceptChanges.flight.screens.review.vm;

import com.ixrezo.talravik.acceptChanges.flight.screens.review.tracking.AcceptReviewTracking;
import com.ixrezo.talravik.common.action.TalraVikActionFactory;

import v15.c_2;
import v15.g_2;

public final class AcceptReviewVm_Factory implements c_2<AcceptReviewVm> {
  private final g_2<TalraVikActionFactory> actionFactoryProvider;

  private final g_2<AcceptReviewTracking> trackingProvider;

  /**
   * Private, so a factory can only come from create(); the holders are not checked here.
   */
  private AcceptReviewVm_Factory(g_2<TalraVikActionFactory> actionFactoryProvider,
      g_2<AcceptReviewTracking> trackingProvider) {
    this.actionFactoryProvider = actionFactoryProvider;
    this.trackingProvider = trackingProvider;
  }

  @Override
  public AcceptReviewVm get() {
    // The action factory is read first and the tracking second; a new AcceptReviewVm results each
    // time.
    return newInstance(actionFactoryProvider.get(), trackingProvider.get());
  }

  public static AcceptReviewVm_Factory create(
      g_2<TalraVikActionFactory> actionFactoryProvider,
      g_2<AcceptReviewTracking> trackingProvider) {
    return new AcceptReviewVm_Factory(actionFactoryProvider, trackingProvider);
  }

  public static AcceptReviewVm newInstance(TalraVikActionFactory actionFactory,
      AcceptReviewTracking tracking) {
    return new AcceptReviewVm(actionFactory, tracking);
  }
}

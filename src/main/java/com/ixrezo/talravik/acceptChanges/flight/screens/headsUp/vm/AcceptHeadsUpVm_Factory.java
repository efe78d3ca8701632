/*
 * Produces AcceptHeadsUpVm instances from two g_2 holders, one yielding a TalraVikActionFactory
 * and one an AcceptHeadsUpTracking. create() wraps the holders in a new factory; get() reads each
 * holder and passes the results to newInstance, which calls the view model constructor directly.
 */
package com.ixrezo.talravik.acceptChanges.flight.screens.headsUp.vm;

import com.ixrezo.talravik.acceptChanges.flight.screens.headsUp.tracking.AcceptHeadsUpTracking;
import com.ixrezo.talravik.common.action.TalraVikActionFactory;

import v15.c_2;
import v15.g_2;

public final class AcceptHeadsUpVm_Factory implements c_2<AcceptHeadsUpVm> {
  private final g_2<TalraVikActionFactory> actionFactoryProvider;

  private final g_2<AcceptHeadsUpTracking> trackingProvider;

  /**
   * Private, leaving create() as the sole entry point; the holders are kept without checks.
   */
  private AcceptHeadsUpVm_Factory(g_2<TalraVikActionFactory> actionFactoryProvider,
      g_2<AcceptHeadsUpTracking> trackingProvider) {
    this.actionFactoryProvider = actionFactoryProvider;
    this.trackingProvider = trackingProvider;
  }

  @Override
  public AcceptHeadsUpVm get() {
    // The action factory is read before the tracking object, following Java's left-to-right
    // argument order; every call yields a newly constructed view model.
    return newInstance(actionFactoryProvider.get(), trackingProvider.get());
  }

  public static AcceptHeadsUpVm_Factory create(
      g_2<TalraVikActionFactory> actionFactoryProvider,
      g_2<AcceptHeadsUpTracking> trackingProvider) {
    return new AcceptHeadsUpVm_Factory(actionFactoryProvider, trackingProvider);
  }

  public static AcceptHeadsUpVm newInstance(TalraVikActionFactory actionFactory,
      AcceptHeadsUpTracking tracking) {
    return new AcceptHeadsUpVm(actionFactory, tracking);
  }
}

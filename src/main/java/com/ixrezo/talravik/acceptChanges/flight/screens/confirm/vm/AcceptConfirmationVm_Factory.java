package com.ixrezo.talravik.acceptChanges.flight.screens.confirm.vm;

import com.ixrezo.talravik.acceptChanges.flight.screens.confirm.tracking.AcceptConfirmationTracking;
import com.ixrezo.talravik.common.action.TalraVikActionFactory;

import v15.c_2;
import v15.g_2;

/**
 * Holds sources for the action factory and the screen tracking, and builds AcceptConfirmationVm
 * from them on demand.
 */
public final class AcceptConfirmationVm_Factory implements c_2<AcceptConfirmationVm> {
  private final g_2<TalraVikActionFactory> actionFactoryProvider;

  private final g_2<AcceptConfirmationTracking> trackingProvider;

  private AcceptConfirmationVm_Factory(g_2<TalraVikActionFactory> actionFactoryProvider,
      g_2<AcceptConfirmationTracking> trackingProvider) {
    this.actionFactoryProvider = actionFactoryProvider;
    this.trackingProvider = trackingProvider;
  }

  /**
   * Each call resolves both sources again, action factory first, and constructs a fresh view
   * model; nothing is cached here.
   */
  @Override
  public AcceptConfirmationVm get() {
    return newInstance(actionFactoryProvider.get(), trackingProvider.get());
  }

  public static AcceptConfirmationVm_Factory create(
      g_2<TalraVikActionFactory> actionFactoryProvider,
      g_2<AcceptConfirmationTracking> trackingProvider) {
    return new AcceptConfirmationVm_Factory(actionFactoryProvider, trackingProvider);
  }

  public static AcceptConfirmationVm newInstance(TalraVikActionFactory actionFactory,
      AcceptConfirmationTracking tracking) {
    return new AcceptConfirmationVm(actionFactory, tracking);
  }
}

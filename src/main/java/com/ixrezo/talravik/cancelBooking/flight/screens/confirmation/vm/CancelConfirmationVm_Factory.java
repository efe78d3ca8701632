package com.ixrezo.talravik.cancelBooking.flight.screens.confirmation.vm;

import com.ixrezo.talravik.cancelBooking.flight.screens.confirmation.tracking.CancelConfirmationTracking;
import com.ixrezo.talravik.common.action.TalraVikActionFactory;

import v15.c_2;
import v15.g_2;

/**
 * Builds a new CancelConfirmationVm on every get(). Nothing is cached here, so each call returns a
 * distinct view model.
 */
public final class CancelConfirmationVm_Factory implements c_2<CancelConfirmationVm> {
  private final g_2<TalraVikActionFactory> actionFactoryProvider;

  private final g_2<CancelConfirmationTracking> trackingProvider;

  private CancelConfirmationVm_Factory(
      g_2<TalraVikActionFactory> actionFactoryProvider,
      g_2<CancelConfirmationTracking> trackingProvider) {
    this.actionFactoryProvider = actionFactoryProvider;
    this.trackingProvider = trackingProvider;
  }

  @Override
  public CancelConfirmationVm get() {
    // Java evaluates arguments left to right, so the action factory provider is read before the
    // tracking provider.
    return newInstance(actionFactoryProvider.get(), trackingProvider.get());
  }

  public static CancelConfirmationVm_Factory create(
      g_2<TalraVikActionFactory> actionFactoryProvider,
      g_2<CancelConfirmationTracking> trackingProvider) {
    return new CancelConfirmationVm_Factory(actionFactoryProvider, trackingProvider);
  }

  /**
   * The two parameters have different types, so swapping them fails to compile.
   */
  public static CancelConfirmationVm newInstance(TalraVikActionFactory actionFactory,
      CancelConfirmationTracking tracking) {
    return new CancelConfirmationVm(actionFactory, tracking);
  }
}

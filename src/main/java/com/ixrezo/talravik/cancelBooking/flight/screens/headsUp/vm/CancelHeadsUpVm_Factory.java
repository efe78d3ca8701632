/*
 * Builds a CancelHeadsUpVm in the same way as the confirmation screen's factory, but through the
 * c_2 and g_2 types rather than Dagger's Factory and Provider. Each get call reads one action
 * factory and one tracking object from the stored g_2 fields and passes them to newInstance.
 */
package com.ixrezo.talravik.cancelBooking.flight.screens.headsUp.vm;

import com.ixrezo.talravik.cancelBooking.flight.screens.headsUp.tracking.CancelHeadsUpTracking;
import com.ixrezo.talravik.common.action.TalraVikActionFactory;

import v15.c_2;
import v15.g_2;

public final class CancelHeadsUpVm_Factory implements c_2<CancelHeadsUpVm> {
  private final g_2<TalraVikActionFactory> actionFactoryProvider;

  private final g_2<CancelHeadsUpTracking> trackingProvider;

  private CancelHeadsUpVm_Factory(g_2<TalraVikActionFactory> actionFactoryProvider,
      g_2<CancelHeadsUpTracking> trackingProvider) {
    this.actionFactoryProvider = actionFactoryProvider;
    this.trackingProvider = trackingProvider;
  }

  @Override
  public CancelHeadsUpVm get() {
    // Argument order must match the CancelHeadsUpVm constructor: action factory first, tracking
    // second.
    return newInstance(actionFactoryProvider.get(), trackingProvider.get());
  }

  public static CancelHeadsUpVm_Factory create(
      g_2<TalraVikActionFactory> actionFactoryProvider,
      g_2<CancelHeadsUpTracking> trackingProvider) {
    return new CancelHeadsUpVm_Factory(actionFactoryProvider, trackingProvider);
  }

  public static CancelHeadsUpVm newInstance(TalraVikActionFactory actionFactory,
      CancelHeadsUpTracking tracking) {
    return new CancelHeadsUpVm(actionFactory, tracking);
  }
}

/*
 * Builds a CancelConfirmationVm for Dagger. create stores the two providers. Each get call reads
 * one action factory and one tracking object from them and hands both to newInstance, which calls
 * the view model constructor. The class keeps no state beyond the providers, so every get call
 * returns a new view model.
 */
package com.ixrezo.talravik.cancelBooking.flight.screens.confirmation.vm;

import com.ixrezo.talravik.cancelBooking.flight.screens.confirmation.tracking.CancelConfirmationTracking;
import com.ixrezo.talravik.common.action.TalraVikActionFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CancelConfirmationVm_Factory implements Factory<CancelConfirmationVm> {
  private final Provider<TalraVikActionFactory> actionFactoryProvider;

  private final Provider<CancelConfirmationTracking> trackingProvider;

  private CancelConfirmationVm_Factory(
      Provider<TalraVikActionFactory> actionFactoryProvider,
      Provider<CancelConfirmationTracking> trackingProvider) {
    this.actionFactoryProvider = actionFactoryProvider;
    this.trackingProvider = trackingProvider;
  }

  @Override
  public CancelConfirmationVm get() {
    // Providers are read on each call rather than once at construction, so whether the action
    // factory and tracking are shared or fresh depends only on what the providers return.
    return newInstance(actionFactoryProvider.get(), trackingProvider.get());
  }

  public static CancelConfirmationVm_Factory create(
      Provider<TalraVikActionFactory> actionFactoryProvider,
      Provider<CancelConfirmationTracking> trackingProvider) {
    return new CancelConfirmationVm_Factory(actionFactoryProvider, trackingProvider);
  }

  public static CancelConfirmationVm newInstance(TalraVikActionFactory actionFactory,
      CancelConfirmationTracking tracking) {
    return new CancelConfirmationVm(actionFactory, tracking);
  }
}

/*
 * Supplies AcceptConfirmationVm instances to Dagger by combining a TalraVikActionFactory provider
 * with an AcceptConfirmationTracking provider. create() wraps the two providers, get() resolves
 * them and delegates to newInstance, and newInstance alone calls the view model constructor, so
 * both paths build the object the same way.
 */
package com.ixrezo.talravik.acceptChanges.flight.screens.confirm.vm;

import com.ixrezo.talravik.acceptChanges.flight.screens.confirm.tracking.AcceptConfirmationTracking;
import com.ixrezo.talravik.common.action.TalraVikActionFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AcceptConfirmationVm_Factory implements Factory<AcceptConfirmationVm> {
  private final Provider<TalraVikActionFactory> actionFactoryProvider;

  private final Provider<AcceptConfirmationTracking> trackingProvider;

  /**
   * Private, so create() is the only way to obtain a factory; the providers are stored as given,
   * with no null check.
   */
  private AcceptConfirmationVm_Factory(Provider<TalraVikActionFactory> actionFactoryProvider,
      Provider<AcceptConfirmationTracking> trackingProvider) {
    this.actionFactoryProvider = actionFactoryProvider;
    this.trackingProvider = trackingProvider;
  }

  @Override
  public AcceptConfirmationVm get() {
    // The action factory is resolved before the tracking object, and a fresh view model results
    // from each call; whether its arguments are shared depends on the providers.
    return newInstance(actionFactoryProvider.get(), trackingProvider.get());
  }

  public static AcceptConfirmationVm_Factory create(
      Provider<TalraVikActionFactory> actionFactoryProvider,
      Provider<AcceptConfirmationTracking> trackingProvider) {
    return new AcceptConfirmationVm_Factory(actionFactoryProvider, trackingProvider);
  }

  public static AcceptConfirmationVm newInstance(TalraVikActionFactory actionFactory,
      AcceptConfirmationTracking tracking) {
    return new AcceptConfirmationVm(actionFactory, tracking);
  }
}

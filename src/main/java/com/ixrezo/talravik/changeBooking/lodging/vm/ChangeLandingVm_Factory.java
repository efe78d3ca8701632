/*
 * Builds ChangeLandingVm objects from a TalraVikActionFactory and a ChangeLandingTracking.
 * create() only stores the two providers. get() resolves them and passes the results through
 * newInstance, so construction logic lives in one static method.
 */
package com.ixrezo.talravik.changeBooking.lodging.vm;

import com.ixrezo.talravik.changeBooking.lodging.tracking.ChangeLandingTracking;
import com.ixrezo.talravik.common.action.TalraVikActionFactory;

import v15.Factory;
import v15.Provider;

public final class ChangeLandingVm_Factory implements Factory<ChangeLandingVm> {
  private final Provider<TalraVikActionFactory> actionFactoryProvider;

  private final Provider<ChangeLandingTracking> trackingProvider;

  private ChangeLandingVm_Factory(Provider<TalraVikActionFactory> actionFactoryProvider,
      Provider<ChangeLandingTracking> trackingProvider) {
    this.actionFactoryProvider = actionFactoryProvider;
    this.trackingProvider = trackingProvider;
  }

  /**
   * Stores the providers without calling them, so neither dependency is created when the factory
   * is.
   */
  public static ChangeLandingVm_Factory create(
      Provider<TalraVikActionFactory> actionFactoryProvider,
      Provider<ChangeLandingTracking> trackingProvider) {
    return new ChangeLandingVm_Factory(actionFactoryProvider, trackingProvider);
  }

  public static ChangeLandingVm newInstance(TalraVikActionFactory actionFactory,
      ChangeLandingTracking tracking) {
    // Argument order follows the ChangeLandingVm constructor: action factory, then tracking.
    return new ChangeLandingVm(actionFactory, tracking);
  }

  @Override
  public ChangeLandingVm get() {
    // Each call resolves both providers again and returns a new ChangeLandingVm.
    return newInstance(actionFactoryProvider.get(), trackingProvider.get());
  }
}

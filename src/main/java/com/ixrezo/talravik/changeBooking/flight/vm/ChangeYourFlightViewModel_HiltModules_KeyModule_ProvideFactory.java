/*
 * Exposes the boolean from ChangeYourFlightViewModel_HiltModules.KeyModule.provide() as a Factory
 * of Boolean, which autoboxes it on get(); being stateless, one shared factory serves every
 * create() call.
 */
package com.ixrezo.talravik.changeBooking.flight.vm;

import v15.Factory;

public final class ChangeYourFlightViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChangeYourFlightViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChangeYourFlightViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder, and so INSTANCE, once, on the first create() call.
   */
  public static final class InstanceHolder {
    static final ChangeYourFlightViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeYourFlightViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}

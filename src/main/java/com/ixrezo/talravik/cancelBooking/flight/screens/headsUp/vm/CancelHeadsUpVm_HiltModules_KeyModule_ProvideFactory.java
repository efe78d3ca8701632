/*
 * Exposes CancelHeadsUpVm_HiltModules.KeyModule.provide() as a c_2 of Boolean. get boxes the
 * primitive result, and create returns the single instance held by InstanceHolder rather than
 * building a new one.
 */
package com.ixrezo.talravik.cancelBooking.flight.screens.headsUp.vm;

import v15.c_2;

public final class CancelHeadsUpVm_HiltModules_KeyModule_ProvideFactory implements c_2<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CancelHeadsUpVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CancelHeadsUpVm_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final CancelHeadsUpVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelHeadsUpVm_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}

/*
 * Exposes the boolean from AcceptHeadsUpVm_HiltModules.KeyModule.provide() through get(), which
 * boxes it to Boolean, using one shared factory instance.
 */
package com.ixrezo.talravik.acceptChanges.flight.screens.headsUp.vm;

import v15.c_2;

public final class AcceptHeadsUpVm_HiltModules_KeyModule_ProvideFactory implements c_2<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AcceptHeadsUpVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AcceptHeadsUpVm_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when this holder class is first initialized, on the first create() call,
   * so every caller receives the same object.
   */
  public static final class InstanceHolder {
    static final AcceptHeadsUpVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new AcceptHeadsUpVm_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}

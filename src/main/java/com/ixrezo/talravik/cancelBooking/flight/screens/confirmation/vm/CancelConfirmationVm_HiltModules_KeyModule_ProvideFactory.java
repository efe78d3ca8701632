/*
 * Supplies the Boolean from CancelConfirmationVm_HiltModules.KeyModule.provide() through Dagger's
 * Factory interface. create always hands out one shared instance held in InstanceHolder, which the
 * language initialises lazily on first access.
 */
package com.ixrezo.talravik.cancelBooking.flight.screens.confirmation.vm;

import dagger.internal.Factory;

public final class CancelConfirmationVm_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CancelConfirmationVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CancelConfirmationVm_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final CancelConfirmationVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelConfirmationVm_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}

/*
 * Hands Dagger the boolean from AcceptConfirmationVm_HiltModules.KeyModule.provide(), boxed to
 * Boolean by get(), through one shared factory instance.
 */
package com.ixrezo.talravik.acceptChanges.flight.screens.confirm.vm;

import dagger.internal.Factory;

public final class AcceptConfirmationVm_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AcceptConfirmationVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AcceptConfirmationVm_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder, and so INSTANCE, on first use from create(), and class
   * initialization makes that one instance visible to every thread.
   */
  public static final class InstanceHolder {
    static final AcceptConfirmationVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new AcceptConfirmationVm_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}

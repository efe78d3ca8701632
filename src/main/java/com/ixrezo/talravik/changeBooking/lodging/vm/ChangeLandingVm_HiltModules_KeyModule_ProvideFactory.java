/*
 * Serves ChangeLandingVm_HiltModules.KeyModule.provide() as a boxed Boolean through Factory;
 * create() hands out one stateless shared factory.
 */
package com.ixrezo.talravik.changeBooking.lodging.vm;

import v15.Factory;

public final class ChangeLandingVm_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChangeLandingVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChangeLandingVm_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created once by the JVM, when create() first loads InstanceHolder.
     */
    static final ChangeLandingVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeLandingVm_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}

/*
 * Exposes KeyModule.provide() from TalraVikHeadsUpVm_HiltModules as an InstanceFactory of Boolean,
 * so get() always yields true. create() returns one shared instance held by InstanceHolder, which
 * the JVM initializes on first access.
 */
package com.ixrezo.talravik.genericBooking.headsUp.vm;

import activity.query.InstanceFactory;

public final class TalraVikHeadsUpVm_HiltModules_KeyModule_ProvideFactory implements InstanceFactory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TalraVikHeadsUpVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TalraVikHeadsUpVm_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final TalraVikHeadsUpVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new TalraVikHeadsUpVm_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

/*
 * Turns TalraVikVm_HiltModules.KeyModule.provide() into a Factory<Boolean>. get() relies on
 * autoboxing, which Java performs with Boolean.valueOf, and create() returns the one instance held
 * in InstanceHolder.
 */
package com.ixrezo.talravik.shared.vm;

import dagger.internal.Factory;

public final class TalraVikVm_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TalraVikVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TalraVikVm_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final TalraVikVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new TalraVikVm_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}

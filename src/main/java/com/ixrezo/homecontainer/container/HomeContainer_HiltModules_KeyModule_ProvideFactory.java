/*
 * Exposes the boolean from HomeContainer_HiltModules.KeyModule.provide() as a Factory<Boolean>,
 * sharing one factory object created when InstanceHolder is first initialized.
 */
package com.ixrezo.homecontainer.container;

import dagger.internal.Factory;

public final class HomeContainer_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result on each call.
    return provide();
  }

  public static HomeContainer_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeContainer_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final HomeContainer_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeContainer_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}

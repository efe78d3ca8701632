/*
 * Exposes the view model's class-name string as a Factory<String>. Both get() and the static
 * provide() delegate to KeyModule.provide(), and Preconditions.checkNotNullFromProvides rejects a
 * null result. create() returns the single instance held in InstanceHolder, so every caller shares
 * one factory object.
 */
package com.ixrezo.cars.carfeedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CarFeedBackDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CarFeedBackDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CarFeedBackDialogViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final CarFeedBackDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CarFeedBackDialogViewModel_HiltModules_KeyModule_ProvideFactory();

    public static CarFeedBackDialogViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}

/*
 * Pairs CarFeedBackDialogViewModel with two nested holders: BindsModule declares an abstract
 * method exposing it as a ViewModel, and KeyModule returns its fully qualified class name as a
 * string.
 */
package com.ixrezo.cars.carfeedback;

import androidx.lifecycle.ViewModel;

public final class CarFeedBackDialogViewModel_HiltModules {
  private CarFeedBackDialogViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CarFeedBackDialogViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.ixrezo.cars.carfeedback.CarFeedBackDialogViewModel";
    }
  }
}

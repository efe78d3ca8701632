package com.ixrezo.talravik.cancelBooking.flight.screens.confirmation.vm;

import androidx.lifecycle.ViewModel;

/**
 * Hilt's modules of {@link CancelConfirmationVm}: its binding as a view model of the view-model
 * component and its entry in the set of Hilt view models. The private constructors keep the outer
 * class and its nested modules from being instantiated.
 */
public final class CancelConfirmationVm_HiltModules {
  private CancelConfirmationVm_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model under the ViewModel type.
     */
    public abstract ViewModel binds(CancelConfirmationVm vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The view model's entry in the key set (keyed by its class): always present.
     */
    public static boolean provide() {
      return true;
    }
  }
}

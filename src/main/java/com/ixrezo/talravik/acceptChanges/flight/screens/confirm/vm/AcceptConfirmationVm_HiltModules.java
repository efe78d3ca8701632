package com.ixrezo.talravik.acceptChanges.flight.screens.confirm.vm;

import androidx.lifecycle.ViewModel;

/**
 * Hilt's modules of {@link AcceptConfirmationVm}: its binding as a view model of the view-model
 * component and its entry in the set of Hilt view models. The private constructors keep the outer
 * class and its nested modules from being instantiated.
 */
public final class AcceptConfirmationVm_HiltModules {
  private AcceptConfirmationVm_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model under the ViewModel type.
     */
    public abstract ViewModel binds(AcceptConfirmationVm vm);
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

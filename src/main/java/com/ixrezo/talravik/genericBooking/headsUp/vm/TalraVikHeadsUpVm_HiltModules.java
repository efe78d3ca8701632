/*
 * Holds two nested modules keyed to TalraVikHeadsUpVm. BindsModule declares binds() to expose the
 * view model as a ViewModel, and KeyModule.provide() always returns true.
 */
package com.ixrezo.talravik.genericBooking.headsUp.vm;

import androidx.lifecycle.ViewModel;

public final class TalraVikHeadsUpVm_HiltModules {
  private TalraVikHeadsUpVm_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TalraVikHeadsUpVm vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}

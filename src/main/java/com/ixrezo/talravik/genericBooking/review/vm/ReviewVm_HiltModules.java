/*
 * Groups two nested modules for ReviewVm. BindsModule declares binds(), which maps ReviewVm to
 * ViewModel, and KeyModule.provide() returns true unconditionally.
 */
package com.ixrezo.talravik.genericBooking.review.vm;

import androidx.lifecycle.ViewModel;

public final class ReviewVm_HiltModules {
  private ReviewVm_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ReviewVm vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Wraps CancelReviewVm_HiltModules.KeyModule.provide() as a c_2 of Boolean. get boxes the result,
 * and create reuses the one instance that InstanceHolder creates on first access.
 */
package com.ixrezo.talravik.cancelBooking.flight.screens.review.vm;

import v15.c_2;

public final class CancelReviewVm_HiltModules_KeyModule_ProvideFactory implements c_2<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CancelReviewVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CancelReviewVm_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final CancelReviewVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelReviewVm_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}

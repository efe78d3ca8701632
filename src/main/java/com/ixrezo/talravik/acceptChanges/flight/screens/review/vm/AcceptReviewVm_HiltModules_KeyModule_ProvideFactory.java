/*
 * Returns AcceptReviewVm_HiltModules.KeyModule.provide() as a boxed Boolean from get(), with one
 * shared factory handed out by create().
 */
package com.ixrezo.talravik.acceptChanges.flight.screens.review.vm;

import v15.c_2;

public final class AcceptReviewVm_HiltModules_KeyModule_ProvideFactory implements c_2<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AcceptReviewVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AcceptReviewVm_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom defers building INSTANCE until create() first touches this class, and the
   * JVM's class initialization guarantees that only one instance is ever built.
   */
  public static final class InstanceHolder {
    static final AcceptReviewVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new AcceptReviewVm_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}

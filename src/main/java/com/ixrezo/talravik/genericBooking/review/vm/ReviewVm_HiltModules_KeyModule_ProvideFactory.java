/*
 * Adapts ReviewVm_HiltModules.KeyModule.provide() to InstanceFactory of Boolean, so get() always
 * returns true. create() hands back a single shared instance from InstanceHolder, built on first
 * use of that holder class.
 */
package com.ixrezo.talravik.genericBooking.review.vm;

import activity.query.InstanceFactory;

public final class ReviewVm_HiltModules_KeyModule_ProvideFactory implements InstanceFactory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReviewVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReviewVm_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ReviewVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewVm_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

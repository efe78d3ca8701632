/*
 * Supplies MerchandisingScreenTrackingImpl objects through one shared factory that takes no
 * arguments. create always returns the same factory object, and each get or newInstance call
 * constructs a new tracking object.
 */
package com.ixrezo.bookings.mia;

import provide.InstanceFactory;

public final class MerchandisingScreenTrackingImpl_Factory implements InstanceFactory<MerchandisingScreenTrackingImpl> {
  @Override
  public MerchandisingScreenTrackingImpl get() {
    return newInstance();
  }

  public static MerchandisingScreenTrackingImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MerchandisingScreenTrackingImpl newInstance() {
    return new MerchandisingScreenTrackingImpl();
  }

  /**
   * INSTANCE is built when this holder class is first initialized, which happens at most once.
   */
  public static final class InstanceHolder {
    static final MerchandisingScreenTrackingImpl_Factory INSTANCE = new MerchandisingScreenTrackingImpl_Factory();

    private InstanceHolder() {}
  }
}

/*
 * Supplies BexSystemClockImpl instances to Dagger. The clock takes no dependencies, so create
 * returns one shared factory from InstanceHolder, while each get builds a new clock.
 */
package com.ixrezo.bookings.androidcommon;

import dagger.internal.Factory;

public final class BexSystemClockImpl_Factory implements Factory<BexSystemClockImpl> {
  public static BexSystemClockImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BexSystemClockImpl newInstance() {
    return new BexSystemClockImpl();
  }

  @Override
  public BexSystemClockImpl get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    /**
     * Initialised once, when InstanceHolder is first loaded.
     */
    static final BexSystemClockImpl_Factory INSTANCE = new BexSystemClockImpl_Factory();

    private InstanceHolder() {
    }
  }
}

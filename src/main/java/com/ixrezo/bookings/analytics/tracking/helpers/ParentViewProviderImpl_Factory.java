/*
 * Supplies ParentViewProviderImpl instances to Dagger. The class has no dependencies, so one
 * shared factory serves every caller while each get builds a new object.
 */
package com.ixrezo.bookings.analytics.tracking.helpers;

import dagger.internal.Factory;

public final class ParentViewProviderImpl_Factory implements Factory<ParentViewProviderImpl> {
  public static ParentViewProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ParentViewProviderImpl newInstance() {
    return new ParentViewProviderImpl();
  }

  @Override
  public ParentViewProviderImpl get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first loaded by create.
     */
    static final ParentViewProviderImpl_Factory INSTANCE = new ParentViewProviderImpl_Factory();

    private InstanceHolder() {
    }
  }
}

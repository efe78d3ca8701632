/*
 * Supplies OneIdentityItemFactoryImpl, which needs no dependencies, so one shared factory object
 * is enough. create returns that shared factory, while get and newInstance build a new
 * OneIdentityItemFactoryImpl on every call.
 */
package com.ixrezo.bookings.launch.oneidentity;

import dagger.internal.Factory;

public final class OneIdentityItemFactoryImpl_Factory implements Factory<OneIdentityItemFactoryImpl> {
  @Override
  public OneIdentityItemFactoryImpl get() {
    return newInstance();
  }

  public static OneIdentityItemFactoryImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static OneIdentityItemFactoryImpl newInstance() {
    return new OneIdentityItemFactoryImpl();
  }

  /**
   * Holder-class idiom: INSTANCE is created the first time InstanceHolder is accessed, and class
   * initialization makes that creation happen once across threads.
   */
  public static final class InstanceHolder {
    private static final OneIdentityItemFactoryImpl_Factory INSTANCE = new OneIdentityItemFactoryImpl_Factory();

    public static OneIdentityItemFactoryImpl_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}

/*
 * Supplies BuildConfigProviderImpl objects, which need no dependencies. create returns one shared
 * factory, and get builds a new BuildConfigProviderImpl on each call.
 */
package com.ixrezo.bookings.featureconfig;

import v15.c_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BuildConfigProviderImpl_Factory implements c_2<BuildConfigProviderImpl> {
  @Override
  public BuildConfigProviderImpl get() {
    return newInstance();
  }

  public static BuildConfigProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildConfigProviderImpl newInstance() {
    return new BuildConfigProviderImpl();
  }

  // Java class initialization creates INSTANCE once, when InstanceHolder is first used.
  public static final class InstanceHolder {
    static final BuildConfigProviderImpl_Factory INSTANCE = new BuildConfigProviderImpl_Factory();

    private InstanceHolder() {
    }
  }
}

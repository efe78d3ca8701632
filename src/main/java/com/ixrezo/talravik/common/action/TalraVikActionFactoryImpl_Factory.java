package com.ixrezo.talravik.common.action;

import v15.Factory;

/**
 * Needs no dependencies, so one stateless factory instance is shared. get() still returns a new
 * TalraVikActionFactoryImpl on each call.
 */
public final class TalraVikActionFactoryImpl_Factory implements Factory<TalraVikActionFactoryImpl> {
  @Override
  public TalraVikActionFactoryImpl get() {
    return newInstance();
  }

  public static TalraVikActionFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TalraVikActionFactoryImpl newInstance() {
    return new TalraVikActionFactoryImpl();
  }

  public static final class InstanceHolder {
    static final TalraVikActionFactoryImpl_Factory INSTANCE = new TalraVikActionFactoryImpl_Factory();

    private InstanceHolder() {}
  }
}

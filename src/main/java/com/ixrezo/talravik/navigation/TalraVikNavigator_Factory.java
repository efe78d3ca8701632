/*
 * The factory is a single shared object held by InstanceHolder and returned by create(). It has no
 * fields, and get() delegates to newInstance(), the one place that calls TalraVikNavigator's
 * no-argument constructor.
 */
package com.ixrezo.talravik.navigation;

import activity.query.InstanceFactory;

/**
 * get() builds a new TalraVikNavigator on every call.
 */
public final class TalraVikNavigator_Factory implements InstanceFactory<TalraVikNavigator> {
  @Override
  public TalraVikNavigator get() {
    return newInstance();
  }

  public static TalraVikNavigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TalraVikNavigator newInstance() {
    return new TalraVikNavigator();
  }

  public static final class InstanceHolder {
    static final TalraVikNavigator_Factory INSTANCE = new TalraVikNavigator_Factory();

    private InstanceHolder() {
    }
  }
}

/*
 * Supplies fresh SDUITripsRecentSearchesCardIconFactoryImpl objects, which need no dependencies,
 * so one shared factory instance serves every caller.
 */
package com.ixrezo.bookings.data.sdui.trips;

import dagger.Factory;

public final class SDUITripsRecentSearchesCardIconFactoryImpl_Factory implements Factory<SDUITripsRecentSearchesCardIconFactoryImpl> {
  @Override
  public SDUITripsRecentSearchesCardIconFactoryImpl get() {
    return newInstance();
  }

  public static SDUITripsRecentSearchesCardIconFactoryImpl_Factory create() {
    // Every create() call returns the same factory held by InstanceHolder.
    return InstanceHolder.getInstance();
  }

  public static SDUITripsRecentSearchesCardIconFactoryImpl newInstance() {
    return new SDUITripsRecentSearchesCardIconFactoryImpl();
  }

  /**
   * The JVM initializes this nested class, and with it INSTANCE, only on first access, and that
   * initialization is thread-safe. The private constructor stops it from being instantiated.
   */
  public static final class InstanceHolder {
    private static final SDUITripsRecentSearchesCardIconFactoryImpl_Factory INSTANCE = new SDUITripsRecentSearchesCardIconFactoryImpl_Factory();

    public static SDUITripsRecentSearchesCardIconFactoryImpl_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}

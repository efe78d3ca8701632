/*
 * Hands out TripLaunchTracking objects through one shared factory; get and newInstance both
 * construct a tracker with no dependencies to resolve.
 */
package com.ixrezo.bookings.launch.trip;

import dagger.internal.Factory;

public final class TripLaunchTracking_Factory implements Factory<TripLaunchTracking> {
  @Override
  public TripLaunchTracking get() {
    return newInstance();
  }

  /**
   * Every caller receives the single factory held by InstanceHolder.
   */
  public static TripLaunchTracking_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TripLaunchTracking newInstance() {
    return new TripLaunchTracking();
  }

  public static final class InstanceHolder {
    static final TripLaunchTracking_Factory INSTANCE = new TripLaunchTracking_Factory();

    private InstanceHolder() {}
  }
}

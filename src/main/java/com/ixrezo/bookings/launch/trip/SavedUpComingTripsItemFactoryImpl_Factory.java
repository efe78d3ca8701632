/*
 * Produces SavedUpComingTripsItemFactoryImpl objects, which need no dependencies, through one
 * shared factory instance.
 */
package com.ixrezo.bookings.launch.trip;

import dagger.internal.Factory;

public final class SavedUpComingTripsItemFactoryImpl_Factory implements Factory<SavedUpComingTripsItemFactoryImpl> {
  @Override
  public SavedUpComingTripsItemFactoryImpl get() {
    // A new object is built on every call. Only the factory itself is shared.
    return newInstance();
  }

  public static SavedUpComingTripsItemFactoryImpl_Factory create() {
    // Returns the single holder instance instead of allocating a new one, because a factory with
    // no providers holds no state.
    return InstanceHolder.getInstance();
  }

  public static SavedUpComingTripsItemFactoryImpl newInstance() {
    return new SavedUpComingTripsItemFactoryImpl();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, and JVM class initialisation makes that creation
     * thread-safe.
     */
    private static final SavedUpComingTripsItemFactoryImpl_Factory INSTANCE = new SavedUpComingTripsItemFactoryImpl_Factory();

    private InstanceHolder() {}

    public static SavedUpComingTripsItemFactoryImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}

/*
 * Supplies TalveVexTracking, which has no dependencies, through one factory object kept in a
 * nested holder class that the JVM initializes on first use.
 */
package com.ixrezo.bookings.launch.talvevex;

import dagger.internal.Factory;

public final class TalveVexTracking_Factory implements Factory<TalveVexTracking> {
  @Override
  public TalveVexTracking get() {
    // The factory is shared, but each get() constructs a new TalveVexTracking.
    return newInstance();
  }

  /**
   * Repeated calls return the same factory object and never allocate another.
   */
  public static TalveVexTracking_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TalveVexTracking newInstance() {
    return new TalveVexTracking();
  }

  public static final class InstanceHolder {
    static final TalveVexTracking_Factory INSTANCE = new TalveVexTracking_Factory();

    private InstanceHolder() {}
  }
}

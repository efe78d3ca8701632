/*
 * Supplies ScreenshotDetectorImpl, which needs no dependencies. create() returns one shared
 * factory, yet each get() still builds a new detector.
 */
package com.ixrezo.bookings.androidcommon.socialshare.screenshot;

import dagger.internal.Factory;

public final class ScreenshotDetectorImpl_Factory implements Factory<ScreenshotDetectorImpl> {
  @Override
  public ScreenshotDetectorImpl get() {
    return newInstance();
  }

  public static ScreenshotDetectorImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenshotDetectorImpl newInstance() {
    return new ScreenshotDetectorImpl();
  }

  /**
   * The JVM initializes this holder on first access, so INSTANCE is created when create() first
   * runs.
   */
  public static final class InstanceHolder {
    static final ScreenshotDetectorImpl_Factory INSTANCE = new ScreenshotDetectorImpl_Factory();

    private InstanceHolder() {}
  }
}

/*
 * Supplies ScreenshotUtil, which takes no dependencies. create() hands out a single shared factory
 * from InstanceHolder, while each get() or newInstance() call constructs a new ScreenshotUtil.
 */
package com.ixrezo.bookings.androidcommon.socialshare.utils;

import dagger.internal.Factory;

public final class ScreenshotUtil_Factory implements Factory<ScreenshotUtil> {
  @Override
  public ScreenshotUtil get() {
    return newInstance();
  }

  public static ScreenshotUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenshotUtil newInstance() {
    return new ScreenshotUtil();
  }

  public static final class InstanceHolder {
    static final ScreenshotUtil_Factory INSTANCE = new ScreenshotUtil_Factory();

    private InstanceHolder() {}
  }
}

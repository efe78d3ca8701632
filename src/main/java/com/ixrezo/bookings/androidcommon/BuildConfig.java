package com.ixrezo.bookings.androidcommon;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ixrezo.bookings.androidcommon";
  public static final String BUILD_NUMBER = "516";
  public static final String BUILD_TYPE = "release";
}

/*
 * Builds WarmStartNameTracking objects from a stored StringSource source. create wraps that source
 * in a factory, and each get call reads a StringSource from it and passes it to newInstance, which
 * calls the constructor.
 */
package com.ixrezo.bookings.launch.warmstartname;

import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource;

import v15.c_2;
import v15.g_2;

public final class WarmStartNameTracking_Factory implements c_2<WarmStartNameTracking> {
  private final g_2<StringSource> stringSourceProvider;

  private WarmStartNameTracking_Factory(g_2<StringSource> stringSourceProvider) {
    this.stringSourceProvider = stringSourceProvider;
  }

  @Override
  public WarmStartNameTracking get() {
    // Every call goes through new, so repeated get calls each return a separate
    // WarmStartNameTracking.
    return newInstance(stringSourceProvider.get());
  }

  public static WarmStartNameTracking_Factory create(g_2<StringSource> stringSourceProvider) {
    return new WarmStartNameTracking_Factory(stringSourceProvider);
  }

  public static WarmStartNameTracking newInstance(StringSource stringSource) {
    return new WarmStartNameTracking(stringSource);
  }
}

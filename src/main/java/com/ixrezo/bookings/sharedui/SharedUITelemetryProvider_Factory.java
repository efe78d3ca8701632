/*
 * Builds a SharedUITelemetryProvider around a SystemEventLogger. get() resolves the logger
 * provider and passes the result to newInstance(), which constructs a new object on every call.
 */
package com.ixrezo.bookings.sharedui;

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedUITelemetryProvider_Factory implements Factory<SharedUITelemetryProvider> {
  private final Provider<SystemEventLogger> systemEventLoggerProvider;

  private SharedUITelemetryProvider_Factory(
      Provider<SystemEventLogger> systemEventLoggerProvider) {
    this.systemEventLoggerProvider = systemEventLoggerProvider;
  }

  @Override
  public SharedUITelemetryProvider get() {
    return newInstance(systemEventLoggerProvider.get());
  }

  public static SharedUITelemetryProvider_Factory create(
      Provider<SystemEventLogger> systemEventLoggerProvider) {
    return new SharedUITelemetryProvider_Factory(systemEventLoggerProvider);
  }

  /**
   * This static route serves callers that already hold a SystemEventLogger and need no Provider.
   */
  public static SharedUITelemetryProvider newInstance(SystemEventLogger systemEventLogger) {
    return new SharedUITelemetryProvider(systemEventLogger);
  }
}

/*
 * Builds a BackgroundRefreshErrorHandler from a SystemEventLogger and a DeviceStateProvider.
 * create stores the two providers. Each get call pulls one value from each provider and hands both
 * to newInstance, which calls the handler's constructor with the arguments in the same order.
 */
package com.ixrezo.offline;

import com.ixrezo.offline.util.DeviceStateProvider;
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger;

import v15.Factory;
import v15.Provider;

public final class BackgroundRefreshErrorHandler_Factory implements Factory<BackgroundRefreshErrorHandler> {
  private final Provider<SystemEventLogger> systemEventLoggerProvider;

  private final Provider<DeviceStateProvider> deviceStateProvider;

  private BackgroundRefreshErrorHandler_Factory(
      Provider<SystemEventLogger> systemEventLoggerProvider,
      Provider<DeviceStateProvider> deviceStateProvider) {
    this.systemEventLoggerProvider = systemEventLoggerProvider;
    this.deviceStateProvider = deviceStateProvider;
  }

  @Override
  public BackgroundRefreshErrorHandler get() {
    // Arguments are evaluated left to right, so the logger provider is resolved before the device
    // state provider, and each call builds a new handler.
    return newInstance(systemEventLoggerProvider.get(), deviceStateProvider.get());
  }

  public static BackgroundRefreshErrorHandler_Factory create(
      Provider<SystemEventLogger> systemEventLoggerProvider,
      Provider<DeviceStateProvider> deviceStateProvider) {
    return new BackgroundRefreshErrorHandler_Factory(systemEventLoggerProvider, deviceStateProvider);
  }

  public static BackgroundRefreshErrorHandler newInstance(SystemEventLogger systemEventLogger,
      DeviceStateProvider deviceStateProvider) {
    return new BackgroundRefreshErrorHandler(systemEventLogger, deviceStateProvider);
  }
}

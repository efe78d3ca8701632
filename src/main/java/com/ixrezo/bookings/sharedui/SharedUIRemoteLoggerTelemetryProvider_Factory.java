/*
 * Builds a SharedUIRemoteLoggerTelemetryProvider from a RemoteLogger and a UserState. create()
 * keeps the two providers, and get() resolves both in that order and passes them to newInstance().
 * newInstance() calls the constructor and returns a new instance each time.
 */
package com.ixrezo.bookings.sharedui;

import com.ixrezo.android.foundation.remotelogger.RemoteLogger;
import com.ixrezo.platformfeatures.user.UserState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedUIRemoteLoggerTelemetryProvider_Factory implements Factory<SharedUIRemoteLoggerTelemetryProvider> {
  private final Provider<RemoteLogger> remoteLoggerProvider;

  private final Provider<UserState> userStateProvider;

  private SharedUIRemoteLoggerTelemetryProvider_Factory(
      Provider<RemoteLogger> remoteLoggerProvider, Provider<UserState> userStateProvider) {
    this.remoteLoggerProvider = remoteLoggerProvider;
    this.userStateProvider = userStateProvider;
  }

  @Override
  public SharedUIRemoteLoggerTelemetryProvider get() {
    return newInstance(remoteLoggerProvider.get(), userStateProvider.get());
  }

  public static SharedUIRemoteLoggerTelemetryProvider_Factory create(
      Provider<RemoteLogger> remoteLoggerProvider, Provider<UserState> userStateProvider) {
    return new SharedUIRemoteLoggerTelemetryProvider_Factory(remoteLoggerProvider, userStateProvider);
  }

  /**
   * Callers that already hold both values can use this without Dagger. The remote logger must come
   * first, matching the constructor.
   */
  public static SharedUIRemoteLoggerTelemetryProvider newInstance(RemoteLogger remoteLogger,
      UserState userState) {
    return new SharedUIRemoteLoggerTelemetryProvider(remoteLogger, userState);
  }
}

/*
 * Builds FlightLauncherImpl from a Context and a FlightNavUtils. Each is read from its provider on
 * every get call and passed to the constructor through newInstance.
 */
package com.ixrezo.bookings.navigation;

import android.content.Context;

import com.ixrezo.bookings.utils.navigation.FlightNavUtils;

import provide.InstanceFactory;
import provide.InstanceProvider;

public final class FlightLauncherImpl_Factory implements InstanceFactory<FlightLauncherImpl> {
  /**
   * The name refers to an activity, but the type is Context, and any Context this provider returns
   * is passed unchanged to FlightLauncherImpl.
   */
  private final InstanceProvider<Context> activityProvider;

  private final InstanceProvider<FlightNavUtils> flightNavUtilsProvider;

  private FlightLauncherImpl_Factory(InstanceProvider<Context> activityProvider,
      InstanceProvider<FlightNavUtils> flightNavUtilsProvider) {
    this.activityProvider = activityProvider;
    this.flightNavUtilsProvider = flightNavUtilsProvider;
  }

  public static FlightLauncherImpl_Factory create(InstanceProvider<Context> activityProvider,
      InstanceProvider<FlightNavUtils> flightNavUtilsProvider) {
    return new FlightLauncherImpl_Factory(activityProvider, flightNavUtilsProvider);
  }

  public static FlightLauncherImpl newInstance(Context activity,
      FlightNavUtils flightNavUtils) {
    return new FlightLauncherImpl(activity, flightNavUtils);
  }

  @Override
  public FlightLauncherImpl get() {
    // The Context is read before the FlightNavUtils, following Java's left-to-right argument
    // order.
    return newInstance(activityProvider.get(), flightNavUtilsProvider.get());
  }
}

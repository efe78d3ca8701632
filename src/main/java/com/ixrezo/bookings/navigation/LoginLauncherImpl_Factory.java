/*
 * Builds LoginLauncherImpl from a single Context. create keeps the Context provider, and each get
 * reads one Context from it and constructs a new launcher through newInstance.
 */
package com.ixrezo.bookings.navigation;

import android.content.Context;

import provide.InstanceFactory;
import provide.InstanceProvider;

public final class LoginLauncherImpl_Factory implements InstanceFactory<LoginLauncherImpl> {
  private final InstanceProvider<Context> contextProvider;

  private LoginLauncherImpl_Factory(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LoginLauncherImpl_Factory create(InstanceProvider<Context> contextProvider) {
    return new LoginLauncherImpl_Factory(contextProvider);
  }

  /**
   * Lets callers build a launcher without a provider when they already have a Context.
   */
  public static LoginLauncherImpl newInstance(Context context) {
    return new LoginLauncherImpl(context);
  }

  @Override
  public LoginLauncherImpl get() {
    return newInstance(contextProvider.get());
  }
}

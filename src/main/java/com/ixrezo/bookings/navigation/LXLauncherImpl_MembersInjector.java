/*
 * Gives an existing LXLauncherImpl its LXNavigator after construction. injectMembers reads the
 * navigator from the stored provider and hands it to injectSetLxNavigator.
 */
package com.ixrezo.bookings.navigation;

import com.ixrezo.lx.common.LXNavigator;

import inject.InstanceInjector;

import provide.InstanceProvider;

public final class LXLauncherImpl_MembersInjector implements InstanceInjector<LXLauncherImpl> {
  private final InstanceProvider<LXNavigator> lxNavigatorProvider;

  private LXLauncherImpl_MembersInjector(InstanceProvider<LXNavigator> lxNavigatorProvider) {
    this.lxNavigatorProvider = lxNavigatorProvider;
  }

  public static InstanceInjector<LXLauncherImpl> create(
      InstanceProvider<LXNavigator> lxNavigatorProvider) {
    return new LXLauncherImpl_MembersInjector(lxNavigatorProvider);
  }

  @Override
  public void injectMembers(LXLauncherImpl instance) {
    injectSetLxNavigator(instance, lxNavigatorProvider.get());
  }

  /**
   * Goes through the setLxNavigator method rather than a field, so whatever that setter does runs
   * as part of injection. It can also be called on its own with a navigator that is already at
   * hand.
   */
  public static void injectSetLxNavigator(LXLauncherImpl instance, LXNavigator lxNavigator) {
    instance.setLxNavigator(lxNavigator);
  }
}

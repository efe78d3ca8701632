/*
 * Fills the navUtilsWrapper field of a CruiseLinkOffDialogFragment that already exists. create
 * stores the NavUtilsWrapper source, and injectMembers reads a value from it and hands it to the
 * static injectNavUtilsWrapper, which writes the field directly.
 */
package com.ixrezo.bookings.launch.widget;

import com.ixrezo.bookings.utils.navigation.NavUtilsWrapper;

import j15.b_2;

import v15.g_2;

public final class CruiseLinkOffDialogFragment_MembersInjector implements b_2<CruiseLinkOffDialogFragment> {
  private final g_2<NavUtilsWrapper> navUtilsWrapperProvider;

  private CruiseLinkOffDialogFragment_MembersInjector(g_2<NavUtilsWrapper> navUtilsWrapperProvider) {
    this.navUtilsWrapperProvider = navUtilsWrapperProvider;
  }

  @Override
  public void injectMembers(CruiseLinkOffDialogFragment instance) {
    injectNavUtilsWrapper(instance, navUtilsWrapperProvider.get());
  }

  public static b_2<CruiseLinkOffDialogFragment> create(
      g_2<NavUtilsWrapper> navUtilsWrapperProvider) {
    return new CruiseLinkOffDialogFragment_MembersInjector(navUtilsWrapperProvider);
  }

  public static void injectNavUtilsWrapper(CruiseLinkOffDialogFragment instance,
      NavUtilsWrapper navUtilsWrapper) {
    // The field is assigned with no null check, so a null argument is stored as is; the field must
    // not be private for this assignment to compile.
    instance.navUtilsWrapper = navUtilsWrapper;
  }
}

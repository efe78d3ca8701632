/*
 * Builds a SharedUIPermissionProvider for Dagger from a single PermissionRequester. create()
 * stores its provider, and get() resolves it and passes the value to newInstance(), which calls
 * the constructor, so each get() call yields a new object.
 */
package com.ixrezo.bookings.sharedui;

import permissions.PermissionRequester;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedUIPermissionProvider_Factory implements Factory<SharedUIPermissionProvider> {
  /**
   * This is resolved only inside get(), so the requester is fetched anew for every
   * SharedUIPermissionProvider built.
   */
  private final Provider<PermissionRequester> notificationPermissionRequesterProvider;

  private SharedUIPermissionProvider_Factory(
      Provider<PermissionRequester> notificationPermissionRequesterProvider) {
    this.notificationPermissionRequesterProvider = notificationPermissionRequesterProvider;
  }

  @Override
  public SharedUIPermissionProvider get() {
    return newInstance(notificationPermissionRequesterProvider.get());
  }

  public static SharedUIPermissionProvider_Factory create(
      Provider<PermissionRequester> notificationPermissionRequesterProvider) {
    return new SharedUIPermissionProvider_Factory(notificationPermissionRequesterProvider);
  }

  public static SharedUIPermissionProvider newInstance(
      PermissionRequester notificationPermissionRequester) {
    return new SharedUIPermissionProvider(notificationPermissionRequester);
  }
}

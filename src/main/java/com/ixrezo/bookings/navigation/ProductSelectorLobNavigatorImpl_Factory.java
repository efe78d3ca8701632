/*
 * Builds ProductSelectorLobNavigatorImpl around a LobNavigationHelper, its only dependency. The
 * helper is fetched from its provider each time get runs, so whether navigators share one helper
 * depends on that provider, not on this factory.
 */
package com.ixrezo.bookings.navigation;

import com.ixrezo.bookings.utils.LobNavigationHelper;

import provide.InstanceFactory;
import provide.InstanceProvider;

public final class ProductSelectorLobNavigatorImpl_Factory implements InstanceFactory<ProductSelectorLobNavigatorImpl> {
  private final InstanceProvider<LobNavigationHelper> lobNavigationHelperProvider;

  /**
   * Private, so instances come only from create, which stores the provider without checking it.
   */
  private ProductSelectorLobNavigatorImpl_Factory(
      InstanceProvider<LobNavigationHelper> lobNavigationHelperProvider) {
    this.lobNavigationHelperProvider = lobNavigationHelperProvider;
  }

  public static ProductSelectorLobNavigatorImpl_Factory create(
      InstanceProvider<LobNavigationHelper> lobNavigationHelperProvider) {
    return new ProductSelectorLobNavigatorImpl_Factory(lobNavigationHelperProvider);
  }

  public static ProductSelectorLobNavigatorImpl newInstance(
      LobNavigationHelper lobNavigationHelper) {
    return new ProductSelectorLobNavigatorImpl(lobNavigationHelper);
  }

  @Override
  public ProductSelectorLobNavigatorImpl get() {
    return newInstance(lobNavigationHelperProvider.get());
  }
}

/*
 * Builds a GlobalNavWithTabsComposer from an AppGlobalNavItemFactory. Each get reads the item
 * factory from the stored provider and hands it to newInstance, which only calls the constructor.
 * create and the public constructor are equivalent ways to build this factory.
 */
package com.ixrezo.bookings.androidcommon.globalnav;

import internal.Factory;

import inject.Provider;

public final class GlobalNavWithTabsComposer_Factory implements Factory<GlobalNavWithTabsComposer> {
  private final Provider<AppGlobalNavItemFactory> globalNavItemFactoryProvider;

  public GlobalNavWithTabsComposer_Factory(
      Provider<AppGlobalNavItemFactory> globalNavItemFactoryProvider) {
    this.globalNavItemFactoryProvider = globalNavItemFactoryProvider;
  }

  @Override
  public GlobalNavWithTabsComposer get() {
    return newInstance(globalNavItemFactoryProvider.get());
  }

  public static GlobalNavWithTabsComposer_Factory create(
      Provider<AppGlobalNavItemFactory> globalNavItemFactoryProvider) {
    return new GlobalNavWithTabsComposer_Factory(globalNavItemFactoryProvider);
  }

  public static GlobalNavWithTabsComposer newInstance(
      AppGlobalNavItemFactory globalNavItemFactory) {
    return new GlobalNavWithTabsComposer(globalNavItemFactory);
  }
}

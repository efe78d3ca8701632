/*
 * Builds a GlobalNavWithTabsLazyListComposer around a GlobalNavWithTabsComposer taken from the
 * stored provider on each get. When that provider is a GlobalNavWithTabsComposer_Factory, one get
 * here also builds a new composer, which in turn requests an AppGlobalNavItemFactory.
 */
package com.ixrezo.bookings.androidcommon.globalnav;

import internal.Factory;

import inject.Provider;

public final class GlobalNavWithTabsLazyListComposer_Factory implements Factory<GlobalNavWithTabsLazyListComposer> {
  private final Provider<GlobalNavWithTabsComposer> composerProvider;

  public GlobalNavWithTabsLazyListComposer_Factory(
      Provider<GlobalNavWithTabsComposer> composerProvider) {
    this.composerProvider = composerProvider;
  }

  @Override
  public GlobalNavWithTabsLazyListComposer get() {
    return newInstance(composerProvider.get());
  }

  public static GlobalNavWithTabsLazyListComposer_Factory create(
      Provider<GlobalNavWithTabsComposer> composerProvider) {
    return new GlobalNavWithTabsLazyListComposer_Factory(composerProvider);
  }

  public static GlobalNavWithTabsLazyListComposer newInstance(GlobalNavWithTabsComposer composer) {
    return new GlobalNavWithTabsLazyListComposer(composer);
  }
}

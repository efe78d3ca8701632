/*
 * Supplies a StateCollector built from a StateStore of DataResult and a ComponentsStore. get()
 * asks the state store provider and then the components store provider. It then calls the static
 * provideDefaultComponentsStateObserver, which delegates to HomeContainerDI.INSTANCE and returns
 * the value that Preconditions.e gives back.
 */
package com.ixrezo.homecontainer.di;

import e42.StateStore;

import e52.DataResult;
import e52.StateCollector;

import g42.ComponentsStore;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

/**
 * Because of the wildcard in StateCollector<?>, callers of get() receive the collector without a
 * fixed type for what it collects.
 */
public final class HomeContainerDI_ProvideDefaultComponentsStateObserverFactory implements Factory<StateCollector<?>> {
  /**
   * Named as a state holder but typed as a provider of StateStore<DataResult>. Its value becomes
   * the first argument of the provide call.
   */
  private final Provider<StateStore<DataResult>> stateHolderProvider;

  private final Provider<ComponentsStore> componentsStoreProvider;

  private HomeContainerDI_ProvideDefaultComponentsStateObserverFactory(
      Provider<StateStore<DataResult>> stateHolderProvider,
      Provider<ComponentsStore> componentsStoreProvider) {
    this.stateHolderProvider = stateHolderProvider;
    this.componentsStoreProvider = componentsStoreProvider;
  }

  @Override
  public StateCollector<?> get() {
    return provideDefaultComponentsStateObserver(stateHolderProvider.get(), componentsStoreProvider.get());
  }

  public static HomeContainerDI_ProvideDefaultComponentsStateObserverFactory create(
      Provider<StateStore<DataResult>> stateHolderProvider,
      Provider<ComponentsStore> componentsStoreProvider) {
    return new HomeContainerDI_ProvideDefaultComponentsStateObserverFactory(stateHolderProvider, componentsStoreProvider);
  }

  public static StateCollector<?> provideDefaultComponentsStateObserver(
      StateStore<DataResult> stateHolder, ComponentsStore componentsStore) {
    return Preconditions.e(HomeContainerDI.INSTANCE.provideDefaultComponentsStateObserver(stateHolder, componentsStore));
  }
}

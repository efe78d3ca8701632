/*
 * Builds HomeCustomStateHandler objects from a ComponentsStore and a StateHolder of
 * ContainerState. get resolves both providers on each call and hands the values to newInstance,
 * which calls the constructor; create only records the providers.
 */
package com.ixrezo.homecontainer.container;

import state.StateHolder;

import containerstate.ContainerState;

import component.ComponentsStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeCustomStateHandler_Factory implements Factory<HomeCustomStateHandler> {
  private final Provider<ComponentsStore> componentsStoreProvider;

  /**
   * Typed as StateHolder rather than the StateStore used by HomeContainer_Factory, so it is
   * resolved under a different binding key.
   */
  private final Provider<StateHolder<ContainerState>> containerStateHolderProvider;

  private HomeCustomStateHandler_Factory(Provider<ComponentsStore> componentsStoreProvider,
      Provider<StateHolder<ContainerState>> containerStateHolderProvider) {
    this.componentsStoreProvider = componentsStoreProvider;
    this.containerStateHolderProvider = containerStateHolderProvider;
  }

  @Override
  public HomeCustomStateHandler get() {
    return newInstance(componentsStoreProvider.get(), containerStateHolderProvider.get());
  }

  public static HomeCustomStateHandler_Factory create(
      Provider<ComponentsStore> componentsStoreProvider,
      Provider<StateHolder<ContainerState>> containerStateHolderProvider) {
    return new HomeCustomStateHandler_Factory(componentsStoreProvider, containerStateHolderProvider);
  }

  /**
   * Usable without providers when both values are already in hand.
   */
  public static HomeCustomStateHandler newInstance(ComponentsStore componentsStore,
      StateHolder<ContainerState> containerStateHolder) {
    return new HomeCustomStateHandler(componentsStore, containerStateHolder);
  }
}

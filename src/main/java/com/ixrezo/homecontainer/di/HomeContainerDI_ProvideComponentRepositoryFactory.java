/*
 * Produces a ComponentRepository from a ComponentFactory and a ComponentsStore. get() asks both
 * stored providers for a value, the component factory first, and passes them to the static
 * provideComponentRepository. That method calls HomeContainerDI.INSTANCE and returns its result
 * after Preconditions.e.
 */
package com.ixrezo.homecontainer.di;

import g42.ComponentRepository;

import g42.ComponentFactory;
import g42.ComponentsStore;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

public final class HomeContainerDI_ProvideComponentRepositoryFactory implements Factory<ComponentRepository> {
  private final Provider<ComponentFactory> componentFactoryProvider;

  private final Provider<ComponentsStore> componentsStoreProvider;

  private HomeContainerDI_ProvideComponentRepositoryFactory(
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<ComponentsStore> componentsStoreProvider) {
    this.componentFactoryProvider = componentFactoryProvider;
    this.componentsStoreProvider = componentsStoreProvider;
  }

  @Override
  public ComponentRepository get() {
    // Both providers are asked again on every call, and this class keeps no repository of its own.
    return provideComponentRepository(componentFactoryProvider.get(), componentsStoreProvider.get());
  }

  public static HomeContainerDI_ProvideComponentRepositoryFactory create(
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<ComponentsStore> componentsStoreProvider) {
    return new HomeContainerDI_ProvideComponentRepositoryFactory(componentFactoryProvider, componentsStoreProvider);
  }

  /**
   * Callers that already hold both inputs can call this static method directly, with no factory
   * instance and no providers.
   */
  public static ComponentRepository provideComponentRepository(ComponentFactory componentFactory,
      ComponentsStore componentsStore) {
    return Preconditions.e(HomeContainerDI.INSTANCE.provideComponentRepository(componentFactory, componentsStore));
  }
}

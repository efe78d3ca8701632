/*
 * Creates a ComponentFactory from two string-keyed maps, one of untyped assisted factories and one
 * of DataSourceFactory instances. get() asks for both maps and passes them to the static
 * providesComponentAssistedFactory. That method delegates to HomeContainerDI.INSTANCE and returns
 * the result through Preconditions.e. The ComponentFactory made here is an input to the component
 * repository factory in this package.
 */
package com.ixrezo.homecontainer.di;

import g42.DataSourceFactory;

import g42.ComponentFactory;

import java.util.Map;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

public final class HomeContainerDI_ProvidesComponentAssistedFactoryFactory implements Factory<ComponentFactory> {
  /**
   * The map values are typed Object, so nothing in this class checks what kind of factory each key
   * maps to.
   */
  private final Provider<Map<String, Object>> assistedFactoryMapProvider;

  private final Provider<Map<String, DataSourceFactory>> dataSourceFactoryMapProvider;

  private HomeContainerDI_ProvidesComponentAssistedFactoryFactory(
      Provider<Map<String, Object>> assistedFactoryMapProvider,
      Provider<Map<String, DataSourceFactory>> dataSourceFactoryMapProvider) {
    this.assistedFactoryMapProvider = assistedFactoryMapProvider;
    this.dataSourceFactoryMapProvider = dataSourceFactoryMapProvider;
  }

  @Override
  public ComponentFactory get() {
    // The assisted factory map is requested before the data source factory map, following argument
    // order.
    return providesComponentAssistedFactory(assistedFactoryMapProvider.get(), dataSourceFactoryMapProvider.get());
  }

  public static HomeContainerDI_ProvidesComponentAssistedFactoryFactory create(
      Provider<Map<String, Object>> assistedFactoryMapProvider,
      Provider<Map<String, DataSourceFactory>> dataSourceFactoryMapProvider) {
    return new HomeContainerDI_ProvidesComponentAssistedFactoryFactory(assistedFactoryMapProvider, dataSourceFactoryMapProvider);
  }

  public static ComponentFactory providesComponentAssistedFactory(
      Map<String, Object> assistedFactoryMap,
      Map<String, DataSourceFactory> dataSourceFactoryMap) {
    return Preconditions.e(HomeContainerDI.INSTANCE.providesComponentAssistedFactory(assistedFactoryMap, dataSourceFactoryMap));
  }
}

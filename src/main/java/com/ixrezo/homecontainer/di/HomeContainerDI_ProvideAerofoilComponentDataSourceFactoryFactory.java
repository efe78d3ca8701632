/*
 * Builds a DataSourceFactory from a Retrofit client, a HomeInputStore and a CoroutineScope. The
 * instance keeps one provider per input. Each get() call asks all three providers for a value and
 * hands them to the static provideAerofoilComponentDataSourceFactory, which forwards them to
 * HomeContainerDI.INSTANCE and passes the result through Preconditions.e before returning it.
 */
package com.ixrezo.homecontainer.di;

import com.ixrezo.homecontainer.container.HomeInputStore;

import d42.CoroutineScope;

import g42.DataSourceFactory;

import retrofit2.Retrofit;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

public final class HomeContainerDI_ProvideAerofoilComponentDataSourceFactoryFactory implements Factory<DataSourceFactory> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<HomeInputStore> inputStoreProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * The constructor is private, so create is the only way to obtain an instance.
   */
  private HomeContainerDI_ProvideAerofoilComponentDataSourceFactoryFactory(
      Provider<Retrofit> retrofitProvider, Provider<HomeInputStore> inputStoreProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.retrofitProvider = retrofitProvider;
    this.inputStoreProvider = inputStoreProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public DataSourceFactory get() {
    // Java evaluates arguments left to right, so each call asks for the Retrofit client, then the
    // input store, then the scope. This class stores no result between calls.
    return provideAerofoilComponentDataSourceFactory(retrofitProvider.get(), inputStoreProvider.get(), scopeProvider.get());
  }

  public static HomeContainerDI_ProvideAerofoilComponentDataSourceFactoryFactory create(
      Provider<Retrofit> retrofitProvider, Provider<HomeInputStore> inputStoreProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new HomeContainerDI_ProvideAerofoilComponentDataSourceFactoryFactory(retrofitProvider, inputStoreProvider, scopeProvider);
  }

  public static DataSourceFactory provideAerofoilComponentDataSourceFactory(Retrofit retrofit,
      HomeInputStore inputStore, CoroutineScope scope) {
    return Preconditions.e(HomeContainerDI.INSTANCE.provideAerofoilComponentDataSourceFactory(retrofit, inputStore, scope));
  }
}

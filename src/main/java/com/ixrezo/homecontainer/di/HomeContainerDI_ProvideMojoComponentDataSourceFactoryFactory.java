/*
 * Builds a DataSourceFactory in the same way as the Aerofoil variant in this package, alongside a
 * HomeInputStore and a CoroutineScope, but from an ApolloClient rather than a Retrofit client.
 * get() asks the client, input store and scope providers in that order. The static
 * provideMojoComponentDataSourceFactory then delegates to HomeContainerDI.INSTANCE and returns the
 * result through Preconditions.e.
 */
package com.ixrezo.homecontainer.di;

import com.ixrezo.homecontainer.container.HomeInputStore;

import d42.CoroutineScope;

import g42.DataSourceFactory;

import oc.ApolloClient;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

public final class HomeContainerDI_ProvideMojoComponentDataSourceFactoryFactory implements Factory<DataSourceFactory> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<HomeInputStore> inputStoreProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private HomeContainerDI_ProvideMojoComponentDataSourceFactoryFactory(
      Provider<ApolloClient> apolloClientProvider, Provider<HomeInputStore> inputStoreProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.inputStoreProvider = inputStoreProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public DataSourceFactory get() {
    return provideMojoComponentDataSourceFactory(apolloClientProvider.get(), inputStoreProvider.get(), scopeProvider.get());
  }

  public static HomeContainerDI_ProvideMojoComponentDataSourceFactoryFactory create(
      Provider<ApolloClient> apolloClientProvider, Provider<HomeInputStore> inputStoreProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new HomeContainerDI_ProvideMojoComponentDataSourceFactoryFactory(apolloClientProvider, inputStoreProvider, scopeProvider);
  }

  /**
   * This method and the Aerofoil one return the same DataSourceFactory type. Code that depends
   * only on DataSourceFactory cannot tell which client backs a given instance.
   */
  public static DataSourceFactory provideMojoComponentDataSourceFactory(ApolloClient apolloClient,
      HomeInputStore inputStore, CoroutineScope scope) {
    return Preconditions.e(HomeContainerDI.INSTANCE.provideMojoComponentDataSourceFactory(apolloClient, inputStore, scope));
  }
}

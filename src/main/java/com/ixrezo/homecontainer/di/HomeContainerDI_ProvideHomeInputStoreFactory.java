/*
 * Turns a HomeOrchestrator into a HomeInputStore. get() asks the single stored provider for an
 * orchestrator and passes it to the static provideHomeInputStore. That method calls
 * HomeContainerDI.INSTANCE.provideHomeInputStore and returns the result through Preconditions.e.
 */
package com.ixrezo.homecontainer.di;

import com.ixrezo.homecontainer.container.HomeInputStore;
import com.ixrezo.homecontainer.container.HomeOrchestrator;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

public final class HomeContainerDI_ProvideHomeInputStoreFactory implements Factory<HomeInputStore> {
  private final Provider<HomeOrchestrator> homeOrchestratorProvider;

  private HomeContainerDI_ProvideHomeInputStoreFactory(
      Provider<HomeOrchestrator> homeOrchestratorProvider) {
    this.homeOrchestratorProvider = homeOrchestratorProvider;
  }

  @Override
  public HomeInputStore get() {
    return provideHomeInputStore(homeOrchestratorProvider.get());
  }

  /**
   * Since the constructor is private, this is the only way to construct the factory, and it keeps
   * the provider as given.
   */
  public static HomeContainerDI_ProvideHomeInputStoreFactory create(
      Provider<HomeOrchestrator> homeOrchestratorProvider) {
    return new HomeContainerDI_ProvideHomeInputStoreFactory(homeOrchestratorProvider);
  }

  public static HomeInputStore provideHomeInputStore(HomeOrchestrator homeOrchestrator) {
    return Preconditions.e(HomeContainerDI.INSTANCE.provideHomeInputStore(homeOrchestrator));
  }
}

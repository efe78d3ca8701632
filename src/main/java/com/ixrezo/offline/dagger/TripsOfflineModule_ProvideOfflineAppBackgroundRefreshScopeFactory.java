/*
 * Supplies the CoroutineScope used for offline background refresh by delegating to
 * TripsOfflineModule with a CoroutineDispatcher and a BackgroundRefreshErrorHandler. The factory
 * keeps the module plus one provider for each argument. get resolves both providers on every call
 * and passes them to the static method, which returns the module's scope after
 * Preconditions.checkNotNull.
 */
package com.ixrezo.offline.dagger;

import com.ixrezo.offline.BackgroundRefreshErrorHandler;

import d75.CoroutineDispatcher;
import d75.CoroutineScope;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

public final class TripsOfflineModule_ProvideOfflineAppBackgroundRefreshScopeFactory implements Factory<CoroutineScope> {
  private final TripsOfflineModule module;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Typed as BackgroundRefreshErrorHandler, the class that BackgroundRefreshErrorHandler_Factory
   * builds. It is handed to the module under the parameter name exceptionHandler.
   */
  private final Provider<BackgroundRefreshErrorHandler> exceptionHandlerProvider;

  private TripsOfflineModule_ProvideOfflineAppBackgroundRefreshScopeFactory(
      TripsOfflineModule module, Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<BackgroundRefreshErrorHandler> exceptionHandlerProvider) {
    this.module = module;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
  }

  @Override
  public CoroutineScope get() {
    // Each call resolves a dispatcher and a handler and asks the module for a scope again. Whether
    // callers share one scope therefore depends on how this factory is wrapped.
    return provideOfflineAppBackgroundRefreshScope(module, coroutineDispatcherProvider.get(), exceptionHandlerProvider.get());
  }

  public static TripsOfflineModule_ProvideOfflineAppBackgroundRefreshScopeFactory create(
      TripsOfflineModule module, Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<BackgroundRefreshErrorHandler> exceptionHandlerProvider) {
    return new TripsOfflineModule_ProvideOfflineAppBackgroundRefreshScopeFactory(module, coroutineDispatcherProvider, exceptionHandlerProvider);
  }

  public static CoroutineScope provideOfflineAppBackgroundRefreshScope(TripsOfflineModule instance,
      CoroutineDispatcher coroutineDispatcher, BackgroundRefreshErrorHandler exceptionHandler) {
    return Preconditions.checkNotNull(instance.provideOfflineAppBackgroundRefreshScope(coroutineDispatcher, exceptionHandler));
  }
}

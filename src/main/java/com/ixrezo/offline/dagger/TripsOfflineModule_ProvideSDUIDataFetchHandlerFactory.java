/*
 * Exposes a TripsOfflineDataFetchHandler by passing a TripsOfflineDataFetchHandlerImpl from the
 * sdui package through TripsOfflineModule's provideSDUIDataFetchHandler. get resolves the impl
 * provider on each call. The static method returns the module's result after
 * Preconditions.checkNotNull.
 */
package com.ixrezo.offline.dagger;

import com.ixrezo.offline.TripsOfflineDataFetchHandler;
import com.ixrezo.offline.sdui.TripsOfflineDataFetchHandlerImpl;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

public final class TripsOfflineModule_ProvideSDUIDataFetchHandlerFactory implements Factory<TripsOfflineDataFetchHandler> {
  private final TripsOfflineModule module;

  private final Provider<TripsOfflineDataFetchHandlerImpl> implProvider;

  private TripsOfflineModule_ProvideSDUIDataFetchHandlerFactory(TripsOfflineModule module,
      Provider<TripsOfflineDataFetchHandlerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public TripsOfflineDataFetchHandler get() {
    return provideSDUIDataFetchHandler(module, implProvider.get());
  }

  public static TripsOfflineModule_ProvideSDUIDataFetchHandlerFactory create(
      TripsOfflineModule module, Provider<TripsOfflineDataFetchHandlerImpl> implProvider) {
    return new TripsOfflineModule_ProvideSDUIDataFetchHandlerFactory(module, implProvider);
  }

  public static TripsOfflineDataFetchHandler provideSDUIDataFetchHandler(TripsOfflineModule instance,
      TripsOfflineDataFetchHandlerImpl impl) {
    // The module method, not this factory, chooses what to return for the impl. Changing which
    // handler callers receive means changing that module method.
    return Preconditions.checkNotNull(instance.provideSDUIDataFetchHandler(impl));
  }
}

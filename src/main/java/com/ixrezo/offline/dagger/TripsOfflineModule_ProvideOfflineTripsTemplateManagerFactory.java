/*
 * Exposes an OfflineTripsTemplateManager by handing an OfflineTripsTemplateManagerImpl to
 * TripsOfflineModule's provideOfflineTripsTemplateManager and returning the result through
 * Preconditions.checkNotNull. get resolves the impl provider on every call. Callers asking for the
 * interface receive whatever the module returns for that impl.
 */
package com.ixrezo.offline.dagger;

import com.ixrezo.offline.template.OfflineTripsTemplateManager;
import com.ixrezo.offline.template.OfflineTripsTemplateManagerImpl;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

public final class TripsOfflineModule_ProvideOfflineTripsTemplateManagerFactory implements Factory<OfflineTripsTemplateManager> {
  private final TripsOfflineModule module;

  private final Provider<OfflineTripsTemplateManagerImpl> implProvider;

  private TripsOfflineModule_ProvideOfflineTripsTemplateManagerFactory(TripsOfflineModule module,
      Provider<OfflineTripsTemplateManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public OfflineTripsTemplateManager get() {
    return provideOfflineTripsTemplateManager(module, implProvider.get());
  }

  public static TripsOfflineModule_ProvideOfflineTripsTemplateManagerFactory create(
      TripsOfflineModule module, Provider<OfflineTripsTemplateManagerImpl> implProvider) {
    return new TripsOfflineModule_ProvideOfflineTripsTemplateManagerFactory(module, implProvider);
  }

  public static OfflineTripsTemplateManager provideOfflineTripsTemplateManager(
      TripsOfflineModule instance, OfflineTripsTemplateManagerImpl impl) {
    // The concrete impl is resolved before the module method runs, so its own dependencies are
    // built even though only the interface type is returned.
    return Preconditions.checkNotNull(instance.provideOfflineTripsTemplateManager(impl));
  }
}

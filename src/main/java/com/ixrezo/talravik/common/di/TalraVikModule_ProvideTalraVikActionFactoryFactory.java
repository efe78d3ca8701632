/*
 * Supplies the TalraVikActionFactory interface type by resolving the concrete
 * TalraVikActionFactoryImpl from implProvider and passing it to TalraVikModule.INSTANCE. Consumers
 * depend on the interface while the implementation comes through its own provider.
 */
package com.ixrezo.talravik.common.di;

import com.ixrezo.talravik.common.action.TalraVikActionFactory;
import com.ixrezo.talravik.common.action.TalraVikActionFactoryImpl;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

/**
 * Exposes a TalraVikActionFactory by handing an implementation to the module, which
 * decides what is returned under the interface type.
 */
public final class TalraVikModule_ProvideTalraVikActionFactoryFactory implements Factory<TalraVikActionFactory> {
  /**
   * Supplies the concrete implementation; it is resolved only inside get(), once per call.
   */
  private final Provider<TalraVikActionFactoryImpl> implProvider;

  private TalraVikModule_ProvideTalraVikActionFactoryFactory(
      Provider<TalraVikActionFactoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public TalraVikActionFactory get() {
    // Nothing is cached here, so each call resolves an implementation and asks the module again.
    return provideTalraVikActionFactory(implProvider.get());
  }

  public static TalraVikModule_ProvideTalraVikActionFactoryFactory create(
      Provider<TalraVikActionFactoryImpl> implProvider) {
    return new TalraVikModule_ProvideTalraVikActionFactoryFactory(implProvider);
  }

  public static TalraVikActionFactory provideTalraVikActionFactory(
      TalraVikActionFactoryImpl impl) {
    // The module's result passes through Preconditions.e before it is returned as the interface
    // type.
    return Preconditions.e(TalraVikModule.INSTANCE.provideTalraVikActionFactory(impl));
  }
}

/*
 * Exposes SignalProviderModule.provideSignalProvider() to Dagger. The factory keeps the module
 * instance given to create(), and each get() calls that module method and returns its result after
 * Preconditions.e.
 */
package com.ixrezo.bookings.sharedui;

import signals.SignalProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignalProviderModule_ProvideSignalProviderFactory implements Factory<SignalProvider> {
  /**
   * The module is held as a plain instance rather than a Provider because provideSignalProvider is
   * called on the instance itself.
   */
  private final SignalProviderModule module;

  private SignalProviderModule_ProvideSignalProviderFactory(SignalProviderModule module) {
    this.module = module;
  }

  @Override
  public SignalProvider get() {
    return provideSignalProvider(module);
  }

  public static SignalProviderModule_ProvideSignalProviderFactory create(
      SignalProviderModule module) {
    return new SignalProviderModule_ProvideSignalProviderFactory(module);
  }

  public static SignalProvider provideSignalProvider(SignalProviderModule instance) {
    return Preconditions.e(instance.provideSignalProvider());
  }
}

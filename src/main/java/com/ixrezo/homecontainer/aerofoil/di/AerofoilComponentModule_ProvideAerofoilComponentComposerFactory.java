/*
 * Supplies a ComposerBinding<?> by asking an AerofoilComponentModule to turn an
 * AerofoilComponentComposer into a binding. get pulls a composer from its provider on each call
 * and passes it, with the held module, to the static provideAerofoilComponentComposer, which
 * callers can also use directly without a factory instance.
 */
package com.ixrezo.homecontainer.aerofoil.di;

import composer.ComposerBinding;

import com.ixrezo.homecontainer.aerofoil.ui.AerofoilComponentComposer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AerofoilComponentModule_ProvideAerofoilComponentComposerFactory implements Factory<ComposerBinding<?>> {
  private final AerofoilComponentModule module;

  private final Provider<AerofoilComponentComposer> aerofoilComponentComposerProvider;

  private AerofoilComponentModule_ProvideAerofoilComponentComposerFactory(
      AerofoilComponentModule module,
      Provider<AerofoilComponentComposer> aerofoilComponentComposerProvider) {
    this.module = module;
    this.aerofoilComponentComposerProvider = aerofoilComponentComposerProvider;
  }

  @Override
  public ComposerBinding<?> get() {
    return provideAerofoilComponentComposer(module, aerofoilComponentComposerProvider.get());
  }

  public static AerofoilComponentModule_ProvideAerofoilComponentComposerFactory create(
      AerofoilComponentModule module,
      Provider<AerofoilComponentComposer> aerofoilComponentComposerProvider) {
    return new AerofoilComponentModule_ProvideAerofoilComponentComposerFactory(module, aerofoilComponentComposerProvider);
  }

  public static ComposerBinding<?> provideAerofoilComponentComposer(AerofoilComponentModule instance,
      AerofoilComponentComposer aerofoilComponentComposer) {
    // checkNotNullFromProvides throws if the module method returns null, so a null binding fails
    // here at provision time rather than later where the binding is used.
    return Preconditions.checkNotNullFromProvides(instance.provideAerofoilComponentComposer(aerofoilComponentComposer));
  }
}

package com.ixrezo.bookings.dagger;

import dagger.Factory;

import com.ixrezo.bookings.tnl.TnLEvaluator;

import inject.Provider;

public final class CopyrightModule_ProvidesCopyrightBrandLogoFactory implements Factory<Integer> {
  private final CopyrightModule module;

  private final Provider<TnLEvaluator> tnLEvaluatorProvider;

  public CopyrightModule_ProvidesCopyrightBrandLogoFactory(CopyrightModule module,
      Provider<TnLEvaluator> tnLEvaluatorProvider) {
    this.module = module;
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
  }

  @Override
  public Integer get() {
    // The int returned by the static helper is autoboxed to Integer to satisfy Factory<Integer>.
    return providesCopyrightBrandLogo(module, tnLEvaluatorProvider.get());
  }

  public static CopyrightModule_ProvidesCopyrightBrandLogoFactory create(CopyrightModule module,
      Provider<TnLEvaluator> tnLEvaluatorProvider) {
    return new CopyrightModule_ProvidesCopyrightBrandLogoFactory(module, tnLEvaluatorProvider);
  }

  /**
   * This is static, so a caller that already has a module and an evaluator can get the value
   * without building a factory.
   */
  public static int providesCopyrightBrandLogo(CopyrightModule instance, TnLEvaluator tnLEvaluator) {
    return instance.providesCopyrightBrandLogo(tnLEvaluator);
  }
}

package com.ixrezo.talravik.shared.vm;

import com.ixrezo.bookings.tnl.TnLEvaluator;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Has one TnLEvaluator dependency. The provider is consulted at each get(), so each
 * TalraVikVm gets whatever the provider returns then.
 */
public final class TalraVikVm_Factory implements Factory<TalraVikVm> {
  private final Provider<TnLEvaluator> tnLEvaluatorProvider;

  private TalraVikVm_Factory(Provider<TnLEvaluator> tnLEvaluatorProvider) {
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
  }

  @Override
  public TalraVikVm get() {
    return newInstance(tnLEvaluatorProvider.get());
  }

  public static TalraVikVm_Factory create(Provider<TnLEvaluator> tnLEvaluatorProvider) {
    return new TalraVikVm_Factory(tnLEvaluatorProvider);
  }

  public static TalraVikVm newInstance(TnLEvaluator tnLEvaluator) {
    return new TalraVikVm(tnLEvaluator);
  }
}

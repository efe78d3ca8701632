/*
 * Creates ValuePropCarouselItemFactoryImpl for dagger from a TnLEvaluator and a BrandNameProvider.
 * create captures the two providers, and get resolves both on every call before handing them to
 * newInstance, which calls the constructor.
 */
package com.ixrezo.bookings.launch.valueprop;

import com.ixrezo.bookings.tnl.TnLEvaluator;
import com.ixrezo.bookings.utils.BrandNameProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ValuePropCarouselItemFactoryImpl_Factory implements Factory<ValuePropCarouselItemFactoryImpl> {
  private final Provider<TnLEvaluator> tnLEvaluatorProvider;

  /**
   * The field is named brandNameProvider but is a Provider wrapping a BrandNameProvider, so get
   * unwraps it with .get() first.
   */
  private final Provider<BrandNameProvider> brandNameProvider;

  private ValuePropCarouselItemFactoryImpl_Factory(Provider<TnLEvaluator> tnLEvaluatorProvider,
      Provider<BrandNameProvider> brandNameProvider) {
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
    this.brandNameProvider = brandNameProvider;
  }

  public static ValuePropCarouselItemFactoryImpl_Factory create(
      Provider<TnLEvaluator> tnLEvaluatorProvider, Provider<BrandNameProvider> brandNameProvider) {
    return new ValuePropCarouselItemFactoryImpl_Factory(tnLEvaluatorProvider, brandNameProvider);
  }

  /**
   * Needs no providers, so it can build the item factory from objects already at hand; arguments
   * go to the constructor in the order listed.
   */
  public static ValuePropCarouselItemFactoryImpl newInstance(TnLEvaluator tnLEvaluator,
      BrandNameProvider brandNameProvider) {
    return new ValuePropCarouselItemFactoryImpl(tnLEvaluator, brandNameProvider);
  }

  @Override
  public ValuePropCarouselItemFactoryImpl get() {
    return newInstance(tnLEvaluatorProvider.get(), brandNameProvider.get());
  }
}

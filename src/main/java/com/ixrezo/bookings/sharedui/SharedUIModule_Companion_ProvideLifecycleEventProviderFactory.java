/*
 * Supplies a LifecycleEventProvider to Dagger. It resolves a RumLifecycleEventProcessor, passes it
 * to SharedUIModule.Companion.provideLifecycleEventProvider, and runs the result through
 * Preconditions.e before returning it.
 */
package com.ixrezo.bookings.sharedui;

import com.ixrezo.performance.rum.lifecycle.RumLifecycleEventProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import lifecycle.LifecycleEventProvider;

/**
 * Provides a concrete implementation of LifecycleEventProvider.
 */
public final class SharedUIModule_Companion_ProvideLifecycleEventProviderFactory implements Factory<LifecycleEventProvider> {
  private final Provider<RumLifecycleEventProcessor> rumLifecycleEventProcessorProvider;

  private SharedUIModule_Companion_ProvideLifecycleEventProviderFactory(
      Provider<RumLifecycleEventProcessor> rumLifecycleEventProcessorProvider) {
    this.rumLifecycleEventProcessorProvider = rumLifecycleEventProcessorProvider;
  }

  @Override
  public LifecycleEventProvider get() {
    // The processor is resolved on every get() call, so each request reaches the companion method
    // afresh. Any reuse of the result comes from the companion method or component scoping, not
    // from this factory.
    return provideLifecycleEventProvider(rumLifecycleEventProcessorProvider.get());
  }

  public static SharedUIModule_Companion_ProvideLifecycleEventProviderFactory create(
      Provider<RumLifecycleEventProcessor> rumLifecycleEventProcessorProvider) {
    return new SharedUIModule_Companion_ProvideLifecycleEventProviderFactory(rumLifecycleEventProcessorProvider);
  }

  public static LifecycleEventProvider provideLifecycleEventProvider(
      RumLifecycleEventProcessor rumLifecycleEventProcessor) {
    return Preconditions.e(SharedUIModule.Companion.provideLifecycleEventProvider(rumLifecycleEventProcessor));
  }
}

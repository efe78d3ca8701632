/*
 * Supplies AdvertisingIdClientHelper instances to Dagger. Each get reads an Android Context and a
 * coroutine dispatcher from their providers and passes them, in that order, to the helper's
 * constructor through newInstance.
 */
package com.ixrezo.bookings.analyticsServiceUtils;

import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdvertisingIdClientHelper_Factory implements Factory<AdvertisingIdClientHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private AdvertisingIdClientHelper_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static AdvertisingIdClientHelper_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AdvertisingIdClientHelper_Factory(contextProvider, dispatcherProvider);
  }

  /**
   * Construction path for callers that already hold the context and dispatcher. get goes through
   * it too, so both routes build the helper the same way.
   */
  public static AdvertisingIdClientHelper newInstance(Context context,
      CoroutineDispatcher dispatcher) {
    return new AdvertisingIdClientHelper(context, dispatcher);
  }

  @Override
  public AdvertisingIdClientHelper get() {
    return newInstance(contextProvider.get(), dispatcherProvider.get());
  }
}

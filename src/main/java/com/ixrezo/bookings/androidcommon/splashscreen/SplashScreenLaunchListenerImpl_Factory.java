/*
 * Builds SplashScreenLaunchListenerImpl for Dagger from a CoroutineContext provider. create()
 * stores the provider, and each get() resolves a context and passes it through newInstance() to
 * the listener constructor.
 */
package com.ixrezo.bookings.androidcommon.splashscreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class SplashScreenLaunchListenerImpl_Factory implements Factory<SplashScreenLaunchListenerImpl> {
  private final Provider<CoroutineContext> coroutineContextProvider;

  private SplashScreenLaunchListenerImpl_Factory(
      Provider<CoroutineContext> coroutineContextProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
  }

  public static SplashScreenLaunchListenerImpl_Factory create(
      Provider<CoroutineContext> coroutineContextProvider) {
    return new SplashScreenLaunchListenerImpl_Factory(coroutineContextProvider);
  }

  public static SplashScreenLaunchListenerImpl newInstance(
      CoroutineContext coroutineContext) {
    return new SplashScreenLaunchListenerImpl(coroutineContext);
  }

  @Override
  public SplashScreenLaunchListenerImpl get() {
    // The context is resolved on each get(), so each listener receives whatever the provider
    // returns at that moment.
    return newInstance(coroutineContextProvider.get());
  }
}

/*
 * Builds MatchLifecycleObserver objects from six providers: a coroutine dispatcher, a deeplink
 * data collector, a match service, an SDK initialization state holder, a TnL evaluator and a
 * global values provider. Each get call reads all six providers once. It passes the values
 * positionally through newInstance to the constructor, so the argument order in get, create,
 * newInstance and the constructor must stay the same.
 */
package com.ixrezo.bookings.lifecycle;

import com.ixrezo.analytics.match.MatchDeeplinkDataCollector;
import com.ixrezo.analytics.match.MatchGlobalValuesProvider;
import com.ixrezo.analytics.match.MatchService;
import com.ixrezo.bookings.tnl.TnLEvaluator;
import com.ixrezo.bookings.tnl.TnlSDKInitializationStateHolder;

import javax.inject.Provider;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MatchLifecycleObserver_Factory implements Factory<MatchLifecycleObserver> {
  /**
   * Supplies the CoroutineDispatcher that newInstance passes to the observer as its first
   * argument.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<MatchDeeplinkDataCollector> matchDeeplinkDataCollectorProvider;

  private final Provider<MatchService> matchServiceProvider;

  /**
   * Supplies the TnlSDKInitializationStateHolder that newInstance receives as tnlHelper, in fourth
   * position.
   */
  private final Provider<TnlSDKInitializationStateHolder> tnlHelperProvider;

  private final Provider<TnLEvaluator> tnLEvaluatorProvider;

  /**
   * Holds a Provider of MatchGlobalValuesProvider, not the values provider itself. get unwraps it
   * before construction.
   */
  private final Provider<MatchGlobalValuesProvider> matchGlobalValuesProvider;

  public MatchLifecycleObserver_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MatchDeeplinkDataCollector> matchDeeplinkDataCollectorProvider,
      Provider<MatchService> matchServiceProvider,
      Provider<TnlSDKInitializationStateHolder> tnlHelperProvider,
      Provider<TnLEvaluator> tnLEvaluatorProvider,
      Provider<MatchGlobalValuesProvider> matchGlobalValuesProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.matchDeeplinkDataCollectorProvider = matchDeeplinkDataCollectorProvider;
    this.matchServiceProvider = matchServiceProvider;
    this.tnlHelperProvider = tnlHelperProvider;
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
    this.matchGlobalValuesProvider = matchGlobalValuesProvider;
  }

  @Override
  public MatchLifecycleObserver get() {
    // Providers are read left to right in argument order. If any provider throws, the ones after
    // it are never read and no observer is built. Each call produces a new observer.
    return newInstance(dispatcherProvider.get(), matchDeeplinkDataCollectorProvider.get(), matchServiceProvider.get(), tnlHelperProvider.get(), tnLEvaluatorProvider.get(), matchGlobalValuesProvider.get());
  }

  public static MatchLifecycleObserver_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MatchDeeplinkDataCollector> matchDeeplinkDataCollectorProvider,
      Provider<MatchService> matchServiceProvider,
      Provider<TnlSDKInitializationStateHolder> tnlHelperProvider,
      Provider<TnLEvaluator> tnLEvaluatorProvider,
      Provider<MatchGlobalValuesProvider> matchGlobalValuesProvider) {
    // Arguments are passed to the constructor in the same order create received them. Providers of
    // different types cannot be swapped without a compile error, but every new dependency has to
    // be added in matching positions here, in create and in the constructor.
    return new MatchLifecycleObserver_Factory(dispatcherProvider, matchDeeplinkDataCollectorProvider, matchServiceProvider, tnlHelperProvider, tnLEvaluatorProvider, matchGlobalValuesProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller can build an observer without
   * wrapping each value in a provider.
   */
  public static MatchLifecycleObserver newInstance(CoroutineDispatcher dispatcher,
      MatchDeeplinkDataCollector matchDeeplinkDataCollector, MatchService matchService,
      TnlSDKInitializationStateHolder tnlHelper, TnLEvaluator tnLEvaluator,
      MatchGlobalValuesProvider matchGlobalValuesProvider) {
    return new MatchLifecycleObserver(dispatcher, matchDeeplinkDataCollector, matchService, tnlHelper, tnLEvaluator, matchGlobalValuesProvider);
  }
}

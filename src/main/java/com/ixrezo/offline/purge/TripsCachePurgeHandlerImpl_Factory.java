/*
 * Builds a TripsCachePurgeHandlerImpl from five dependencies: a TnLEvaluator, SharedPreferences, a
 * CoroutineDispatcher, the TripsViewOfflineDataSource and an OkHttp Cache. create stores one
 * Provider per dependency. get resolves all five in field order on every call and hands them to
 * newInstance, which calls the constructor in the same order.
 */
package com.ixrezo.offline.purge;

import android.content.SharedPreferences;

import com.ixrezo.bookings.sdui.db.datasource.TripsViewOfflineDataSource;
import com.ixrezo.bookings.tnl.TnLEvaluator;

import d75.CoroutineDispatcher;

import okhttp3.Cache;

import v15.Factory;
import v15.Provider;

public final class TripsCachePurgeHandlerImpl_Factory implements Factory<TripsCachePurgeHandlerImpl> {
  private final Provider<TnLEvaluator> tnLEvaluatorProvider;

  /**
   * An Android SharedPreferences instance. Which preferences file it refers to is chosen by the
   * provider's source, not here.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<TripsViewOfflineDataSource> offlineDataSourceProvider;

  /**
   * OkHttp's response Cache, handed to the purge handler alongside the offline data source.
   */
  private final Provider<Cache> okHttpCacheProvider;

  private TripsCachePurgeHandlerImpl_Factory(Provider<TnLEvaluator> tnLEvaluatorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<TripsViewOfflineDataSource> offlineDataSourceProvider,
      Provider<Cache> okHttpCacheProvider) {
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.offlineDataSourceProvider = offlineDataSourceProvider;
    this.okHttpCacheProvider = okHttpCacheProvider;
  }

  @Override
  public TripsCachePurgeHandlerImpl get() {
    // No instance is kept, so each call yields a new TripsCachePurgeHandlerImpl built from freshly
    // resolved providers.
    return newInstance(tnLEvaluatorProvider.get(), sharedPreferencesProvider.get(), coroutineDispatcherProvider.get(), offlineDataSourceProvider.get(), okHttpCacheProvider.get());
  }

  public static TripsCachePurgeHandlerImpl_Factory create(
      Provider<TnLEvaluator> tnLEvaluatorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<TripsViewOfflineDataSource> offlineDataSourceProvider,
      Provider<Cache> okHttpCacheProvider) {
    return new TripsCachePurgeHandlerImpl_Factory(tnLEvaluatorProvider, sharedPreferencesProvider, coroutineDispatcherProvider, offlineDataSourceProvider, okHttpCacheProvider);
  }

  /**
   * Usable without providers when the caller already holds the five values. The parameter types
   * are all distinct, so a swapped argument fails to compile.
   */
  public static TripsCachePurgeHandlerImpl newInstance(TnLEvaluator tnLEvaluator,
      SharedPreferences sharedPreferences, CoroutineDispatcher coroutineDispatcher,
      TripsViewOfflineDataSource offlineDataSource, Cache okHttpCache) {
    return new TripsCachePurgeHandlerImpl(tnLEvaluator, sharedPreferences, coroutineDispatcher, offlineDataSource, okHttpCache);
  }
}

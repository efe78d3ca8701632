/*
 * Builds AnalyticsTrackingUtils for Dagger from FirebaseAnalytics, an AppSetIdClient, an
 * AdvertisingIdClientHelper, a Boolean flag and a coroutine dispatcher. Each get reads the five
 * providers and passes the values to newInstance, which calls the constructor.
 * AnalyticsServiceUtils_Factory consumes the resulting type, and AdvertisingIdClientHelper_Factory
 * builds the same helper type used here.
 */
package com.ixrezo.bookings.analyticsServiceUtils;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsTrackingUtils_Factory implements Factory<AnalyticsTrackingUtils> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<AppSetIdClient> appSetIdClientProvider;

  /**
   * Provides the same helper type that AdvertisingIdClientHelper_Factory constructs. It is passed
   * to the constructor as gAidClient.
   */
  private final Provider<AdvertisingIdClientHelper> gAidClientProvider;

  /**
   * Held as a boxed Boolean provider, while newInstance takes a primitive boolean. get therefore
   * unboxes the value, and a null from this provider would throw NullPointerException before
   * construction.
   */
  private final Provider<Boolean> isGoogleApiAvailableResultCodeProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private AnalyticsTrackingUtils_Factory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppSetIdClient> appSetIdClientProvider,
      Provider<AdvertisingIdClientHelper> gAidClientProvider,
      Provider<Boolean> isGoogleApiAvailableResultCodeProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.appSetIdClientProvider = appSetIdClientProvider;
    this.gAidClientProvider = gAidClientProvider;
    this.isGoogleApiAvailableResultCodeProvider = isGoogleApiAvailableResultCodeProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  public static AnalyticsTrackingUtils_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppSetIdClient> appSetIdClientProvider,
      Provider<AdvertisingIdClientHelper> gAidClientProvider,
      Provider<Boolean> isGoogleApiAvailableResultCodeProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new AnalyticsTrackingUtils_Factory(firebaseAnalyticsProvider, appSetIdClientProvider, gAidClientProvider, isGoogleApiAvailableResultCodeProvider, coroutineDispatcherProvider);
  }

  /**
   * Takes the flag as a primitive, so callers that bypass get must already have a concrete true or
   * false value.
   */
  public static AnalyticsTrackingUtils newInstance(FirebaseAnalytics firebaseAnalytics,
      AppSetIdClient appSetIdClient, AdvertisingIdClientHelper gAidClient,
      boolean isGoogleApiAvailableResultCode, CoroutineDispatcher coroutineDispatcher) {
    return new AnalyticsTrackingUtils(firebaseAnalytics, appSetIdClient, gAidClient, isGoogleApiAvailableResultCode, coroutineDispatcher);
  }

  @Override
  public AnalyticsTrackingUtils get() {
    // Reads the providers in declaration order on every call and returns a new
    // AnalyticsTrackingUtils each time.
    return newInstance(firebaseAnalyticsProvider.get(), appSetIdClientProvider.get(), gAidClientProvider.get(), isGoogleApiAvailableResultCodeProvider.get(), coroutineDispatcherProvider.get());
  }
}

/*
 * Builds SharedUIInitiatorImpl objects for Dagger by holding one Provider for each of the eighteen
 * constructor dependencies. create() stores the providers without resolving any of them. get()
 * resolves all eighteen and hands the values to newInstance(), which calls the constructor, so
 * each get() call builds a new SharedUIInitiatorImpl. Whether callers share one instance depends
 * on how the component scopes this factory, not on code here. Only argument position links a
 * provider to its constructor parameter in get(), newInstance() and the constructor call.
 */
package com.ixrezo.bookings.sharedui;

import android.content.Context;

import com.eg.calnovan.providers.TelemetryProvider;
import com.ixrezo.bookings.androidcommon.ixvelor.MesoEventCollectorDataSource;
import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider;
import com.ixrezo.hotels.utils.HotelExposureInputs;

import providers.ApolloInterceptorsProvider;
import providers.ClientInfoProvider;
import providers.ExperienceApiProvider;
import providers.ExperimentProvider;
import providers.HttpClientProvider;
import providers.TrackingProvider;

import analytics.AnalyticsProvider;

import signals.AppSignalProvider;

import sharedui.SharedUI;

import dagger.internal.Factory;
import dagger.internal.Provider;

import performance.PerformanceTrackable;
import performance.PerformanceTracker;

import lifecycle.LifecycleEventProvider;

public final class SharedUIInitiatorImpl_Factory implements Factory<SharedUIInitiatorImpl> {
  /**
   * Like every Provider field here, this one is read only in get(), so nothing is resolved until
   * an instance is requested.
   */
  private final Provider<HttpClientProvider> httpClientProvider;

  private final Provider<BexApiContextInputProvider> contextInputProvider;

  private final Provider<ExperienceApiProvider> experienceApiProvider;

  private final Provider<TrackingProvider> trackingProvider;

  private final Provider<AnalyticsProvider> analyticsProvider;

  /**
   * This has the same type as remoteLoggerTelemetryProvider, so the compiler cannot catch the two
   * being swapped. Each reaches the constructor only by its position: this one is sixth and the
   * other is sixteenth.
   */
  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<ApolloInterceptorsProvider> apolloInterceptorsProvider;

  /**
   * The resolved Context arrives in newInstance() as the parameter named contextProvider, even
   * though it is a plain Context there and not a provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedUI> sharedUIProvider;

  private final Provider<HotelExposureInputs> hotelInputsProvider;

  private final Provider<ExperimentProvider> experimentProvider;

  private final Provider<ClientInfoProvider> clientInfoProvider;

  private final Provider<AppSignalProvider> signalsProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  private final Provider<PerformanceTrackable> performanceTrackableProvider;

  /**
   * This is the second TelemetryProvider. Keep it after performanceTrackableProvider in every
   * argument list, or its value lands in the other telemetry parameter.
   */
  private final Provider<TelemetryProvider> remoteLoggerTelemetryProvider;

  private final Provider<MesoEventCollectorDataSource> ixveLorTrackerProvider;

  private final Provider<LifecycleEventProvider> lifecycleEventProvider;

  /**
   * The constructor is private, so instances come only from create(). It stores the eighteen
   * providers and calls none of them.
   */
  private SharedUIInitiatorImpl_Factory(Provider<HttpClientProvider> httpClientProvider,
      Provider<BexApiContextInputProvider> contextInputProvider,
      Provider<ExperienceApiProvider> experienceApiProvider,
      Provider<TrackingProvider> trackingProvider, Provider<AnalyticsProvider> analyticsProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<ApolloInterceptorsProvider> apolloInterceptorsProvider,
      Provider<Context> contextProvider, Provider<SharedUI> sharedUIProvider,
      Provider<HotelExposureInputs> hotelInputsProvider,
      Provider<ExperimentProvider> experimentProvider,
      Provider<ClientInfoProvider> clientInfoProvider, Provider<AppSignalProvider> signalsProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<PerformanceTrackable> performanceTrackableProvider,
      Provider<TelemetryProvider> remoteLoggerTelemetryProvider,
      Provider<MesoEventCollectorDataSource> ixveLorTrackerProvider,
      Provider<LifecycleEventProvider> lifecycleEventProvider) {
    this.httpClientProvider = httpClientProvider;
    this.contextInputProvider = contextInputProvider;
    this.experienceApiProvider = experienceApiProvider;
    this.trackingProvider = trackingProvider;
    this.analyticsProvider = analyticsProvider;
    this.telemetryProvider = telemetryProvider;
    this.apolloInterceptorsProvider = apolloInterceptorsProvider;
    this.contextProvider = contextProvider;
    this.sharedUIProvider = sharedUIProvider;
    this.hotelInputsProvider = hotelInputsProvider;
    this.experimentProvider = experimentProvider;
    this.clientInfoProvider = clientInfoProvider;
    this.signalsProvider = signalsProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.performanceTrackableProvider = performanceTrackableProvider;
    this.remoteLoggerTelemetryProvider = remoteLoggerTelemetryProvider;
    this.ixveLorTrackerProvider = ixveLorTrackerProvider;
    this.lifecycleEventProvider = lifecycleEventProvider;
  }

  @Override
  public SharedUIInitiatorImpl get() {
    // Java evaluates the arguments left to right, so each provider's get() runs in field order
    // before the object is built. If any provider throws, no instance is created and the exception
    // propagates out of this call.
    return newInstance(httpClientProvider.get(), contextInputProvider.get(), experienceApiProvider.get(), trackingProvider.get(), analyticsProvider.get(), telemetryProvider.get(), apolloInterceptorsProvider.get(), contextProvider.get(), sharedUIProvider.get(), hotelInputsProvider.get(), experimentProvider.get(), clientInfoProvider.get(), signalsProvider.get(), performanceTrackerProvider.get(), performanceTrackableProvider.get(), remoteLoggerTelemetryProvider.get(), ixveLorTrackerProvider.get(), lifecycleEventProvider.get());
  }

  /**
   * This is the static entry point for wiring. It takes the same eighteen providers in the
   * constructor's order and returns a factory that has not resolved any of them yet.
   */
  public static SharedUIInitiatorImpl_Factory create(
      Provider<HttpClientProvider> httpClientProvider,
      Provider<BexApiContextInputProvider> contextInputProvider,
      Provider<ExperienceApiProvider> experienceApiProvider,
      Provider<TrackingProvider> trackingProvider, Provider<AnalyticsProvider> analyticsProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<ApolloInterceptorsProvider> apolloInterceptorsProvider,
      Provider<Context> contextProvider, Provider<SharedUI> sharedUIProvider,
      Provider<HotelExposureInputs> hotelInputsProvider,
      Provider<ExperimentProvider> experimentProvider,
      Provider<ClientInfoProvider> clientInfoProvider, Provider<AppSignalProvider> signalsProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<PerformanceTrackable> performanceTrackableProvider,
      Provider<TelemetryProvider> remoteLoggerTelemetryProvider,
      Provider<MesoEventCollectorDataSource> ixveLorTrackerProvider,
      Provider<LifecycleEventProvider> lifecycleEventProvider) {
    return new SharedUIInitiatorImpl_Factory(httpClientProvider, contextInputProvider, experienceApiProvider, trackingProvider, analyticsProvider, telemetryProvider, apolloInterceptorsProvider, contextProvider, sharedUIProvider, hotelInputsProvider, experimentProvider, clientInfoProvider, signalsProvider, performanceTrackerProvider, performanceTrackableProvider, remoteLoggerTelemetryProvider, ixveLorTrackerProvider, lifecycleEventProvider);
  }

  /**
   * This builds the object directly from already-resolved values and skips the providers; get()
   * also routes through here. Its parameters keep their Provider-suffixed names but hold plain
   * values, so contextProvider is a Context.
   */
  public static SharedUIInitiatorImpl newInstance(HttpClientProvider httpClientProvider,
      BexApiContextInputProvider contextInputProvider,
      ExperienceApiProvider experienceApiProvider, TrackingProvider trackingProvider,
      AnalyticsProvider analyticsProvider, TelemetryProvider telemetryProvider,
      ApolloInterceptorsProvider apolloInterceptorsProvider, Context contextProvider,
      SharedUI sharedUIProvider, HotelExposureInputs hotelInputsProvider,
      ExperimentProvider experimentProvider, ClientInfoProvider clientInfoProvider,
      AppSignalProvider signalsProvider, PerformanceTracker performanceTrackerProvider,
      PerformanceTrackable performanceTrackableProvider,
      TelemetryProvider remoteLoggerTelemetryProvider,
      MesoEventCollectorDataSource ixveLorTrackerProvider,
      LifecycleEventProvider lifecycleEventProvider) {
    // All eighteen values are forwarded by position to the SharedUIInitiatorImpl constructor, so
    // this parameter list must match that constructor's order exactly.
    return new SharedUIInitiatorImpl(httpClientProvider, contextInputProvider, experienceApiProvider, trackingProvider, analyticsProvider, telemetryProvider, apolloInterceptorsProvider, contextProvider, sharedUIProvider, hotelInputsProvider, experimentProvider, clientInfoProvider, signalsProvider, performanceTrackerProvider, performanceTrackableProvider, remoteLoggerTelemetryProvider, ixveLorTrackerProvider, lifecycleEventProvider);
  }
}

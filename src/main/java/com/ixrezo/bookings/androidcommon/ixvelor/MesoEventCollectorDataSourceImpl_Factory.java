/*
 * Builds MesoEventCollectorDataSourceImpl instances for Dagger from seven dependency providers.
 * create() stores the providers without resolving any of them. Each get() call resolves all seven
 * and hands the results to newInstance(), which calls the constructor directly. The factory keeps
 * no built instance, so nothing in this class makes repeated get() calls share an object.
 */
package com.ixrezo.bookings.androidcommon.ixvelor;

import android.content.Context;

import com.ixrezo.android.foundation.remotelogger.RemoteLogger;
import com.ixrezo.platformfeatures.buildconfig.BuildConfigProvider;
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import tracking.PerformanceTrackable;

public final class MesoEventCollectorDataSourceImpl_Factory implements Factory<MesoEventCollectorDataSourceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteLogger> remoteLoggerProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<MesoEventApi> mesoEventApiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<SystemEventLogger> eventLoggerProvider;

  private final Provider<PerformanceTrackable> rumTrackableProvider;

  /**
   * Private, so factories come only from create(). It only stores the providers, so no dependency
   * is looked up until get() runs.
   */
  private MesoEventCollectorDataSourceImpl_Factory(Provider<Context> contextProvider,
      Provider<RemoteLogger> remoteLoggerProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<MesoEventApi> mesoEventApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<SystemEventLogger> eventLoggerProvider,
      Provider<PerformanceTrackable> rumTrackableProvider) {
    this.contextProvider = contextProvider;
    this.remoteLoggerProvider = remoteLoggerProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.mesoEventApiProvider = mesoEventApiProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.rumTrackableProvider = rumTrackableProvider;
  }

  public static MesoEventCollectorDataSourceImpl_Factory create(
      Provider<Context> contextProvider, Provider<RemoteLogger> remoteLoggerProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<MesoEventApi> mesoEventApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<SystemEventLogger> eventLoggerProvider,
      Provider<PerformanceTrackable> rumTrackableProvider) {
    return new MesoEventCollectorDataSourceImpl_Factory(contextProvider, remoteLoggerProvider, buildConfigProvider, mesoEventApiProvider, dispatcherProvider, eventLoggerProvider, rumTrackableProvider);
  }

  /**
   * Can be called without a factory instance by code that already holds the seven resolved
   * dependencies. It adds no checks of its own, so any null argument reaches the constructor as
   * is.
   */
  public static MesoEventCollectorDataSourceImpl newInstance(Context context,
      RemoteLogger remoteLogger, BuildConfigProvider buildConfigProvider,
      MesoEventApi mesoEventApi, CoroutineDispatcher dispatcher, SystemEventLogger eventLogger,
      PerformanceTrackable rumTrackable) {
    return new MesoEventCollectorDataSourceImpl(context, remoteLogger, buildConfigProvider, mesoEventApi, dispatcher, eventLogger, rumTrackable);
  }

  @Override
  public MesoEventCollectorDataSourceImpl get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order,
    // context first and rumTrackable last. A provider that throws stops the build before the later
    // providers are asked.
    return newInstance(contextProvider.get(), remoteLoggerProvider.get(), buildConfigProvider.get(), mesoEventApiProvider.get(), dispatcherProvider.get(), eventLoggerProvider.get(), rumTrackableProvider.get());
  }
}

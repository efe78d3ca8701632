/*
 * Builds PlatformEntryLifecycleObserver objects from five stored sources: an l0_2 dispatcher, a
 * PlatformEntryDataCollector, a PlatformEntryService, a SystemEventLogger and a
 * PerformanceTrackable. create stores the sources through the private constructor. Each get call
 * reads one value from every source, and newInstance passes them to the observer's constructor in
 * the same order.
 */
package com.ixrezo.bookings.lifecycle;

import com.ixrezo.analytics.platformentry.PlatformEntryDataCollector;
import com.ixrezo.analytics.platformentry.PlatformEntryService;
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger;

import d75.l0_2;

import performance.PerformanceTrackable;

import v15.c_2;
import v15.g_2;

public final class PlatformEntryLifecycleObserver_Factory implements c_2<PlatformEntryLifecycleObserver> {
  /**
   * Like the other four sources, this one is read on every get call, so the factory itself caches
   * nothing between calls.
   */
  private final g_2<l0_2> dispatcherProvider;

  private final g_2<PlatformEntryDataCollector> platformEntryDataCollectorProvider;

  private final g_2<PlatformEntryService> platformEntryServiceProvider;

  private final g_2<SystemEventLogger> loggerProvider;

  private final g_2<PerformanceTrackable> rumTrackableProvider;

  private PlatformEntryLifecycleObserver_Factory(g_2<l0_2> dispatcherProvider,
      g_2<PlatformEntryDataCollector> platformEntryDataCollectorProvider,
      g_2<PlatformEntryService> platformEntryServiceProvider,
      g_2<SystemEventLogger> loggerProvider, g_2<PerformanceTrackable> rumTrackableProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.platformEntryDataCollectorProvider = platformEntryDataCollectorProvider;
    this.platformEntryServiceProvider = platformEntryServiceProvider;
    this.loggerProvider = loggerProvider;
    this.rumTrackableProvider = rumTrackableProvider;
  }

  @Override
  public PlatformEntryLifecycleObserver get() {
    // Java evaluates these arguments left to right, so the sources are read in field order. If any
    // get throws, no observer is built and the exception propagates to the caller.
    return newInstance(dispatcherProvider.get(), platformEntryDataCollectorProvider.get(), platformEntryServiceProvider.get(), loggerProvider.get(), rumTrackableProvider.get());
  }

  public static PlatformEntryLifecycleObserver_Factory create(
      g_2<l0_2> dispatcherProvider,
      g_2<PlatformEntryDataCollector> platformEntryDataCollectorProvider,
      g_2<PlatformEntryService> platformEntryServiceProvider,
      g_2<SystemEventLogger> loggerProvider, g_2<PerformanceTrackable> rumTrackableProvider) {
    return new PlatformEntryLifecycleObserver_Factory(dispatcherProvider, platformEntryDataCollectorProvider, platformEntryServiceProvider, loggerProvider, rumTrackableProvider);
  }

  /**
   * Entry point for callers that already hold the five values; it adds no checks before calling
   * the constructor.
   */
  public static PlatformEntryLifecycleObserver newInstance(l0_2 dispatcher,
      PlatformEntryDataCollector platformEntryDataCollector,
      PlatformEntryService platformEntryService, SystemEventLogger logger,
      PerformanceTrackable rumTrackable) {
    return new PlatformEntryLifecycleObserver(dispatcher, platformEntryDataCollector, platformEntryService, logger, rumTrackable);
  }
}

/*
 * Builds AppsFlyerDeeplinkHandler objects from seven injected providers. The static create method
 * passes the providers to the private constructor, which stores them without resolving any. Each
 * get call then asks every provider for a value and hands the seven values to newInstance, which
 * calls the handler constructor, so each get returns a new handler. Whether its dependencies are
 * shared depends only on what each provider returns. newInstance can also be called directly with
 * ready-made dependencies, skipping the providers.
 */
package com.ixrezo.vm.launch;

import com.ixrezo.analytics.appsflyer.AppsFlyerDeepLinkSource;
import com.ixrezo.analytics.appsflyer.AppsFlyerInitializer;
import com.ixrezo.analytics.appsflyer.AppsFlyerToCGPMapper;
import com.ixrezo.analytics.platformentry.PlatformEntryDataCollector;
import com.ixrezo.platformfeatures.startup.AppStartupDeeplinkTrace;
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger;

import coroutines.CoroutineScope;

import inject.Factory;
import inject.Provider;

public final class AppsFlyerDeeplinkHandler_Factory implements Factory<AppsFlyerDeeplinkHandler> {
  private final Provider<AppsFlyerInitializer> appsFlyerInitializerProvider;

  private final Provider<AppsFlyerDeepLinkSource> appsFlyerDeeplinkSourceProvider;

  private final Provider<AppStartupDeeplinkTrace> appStartupDeeplinkTraceProvider;

  /**
   * Supplies the scope passed as the handler's ioScope argument; since the type is plain
   * CoroutineScope, any scope bound here compiles, so the binding alone decides which scope the
   * handler receives.
   */
  private final Provider<CoroutineScope> ioScopeProvider;

  private final Provider<AppsFlyerToCGPMapper> appsFlyerToCGPMapperProvider;

  private final Provider<SystemEventLogger> systemEventLoggerProvider;

  private final Provider<PlatformEntryDataCollector> platformEntryDataCollectorProvider;

  /**
   * Private so that create is the only way to build the factory; it only stores references and
   * calls no provider, so nothing is resolved before the first get.
   */
  private AppsFlyerDeeplinkHandler_Factory(
      Provider<AppsFlyerInitializer> appsFlyerInitializerProvider,
      Provider<AppsFlyerDeepLinkSource> appsFlyerDeeplinkSourceProvider,
      Provider<AppStartupDeeplinkTrace> appStartupDeeplinkTraceProvider,
      Provider<CoroutineScope> ioScopeProvider,
      Provider<AppsFlyerToCGPMapper> appsFlyerToCGPMapperProvider,
      Provider<SystemEventLogger> systemEventLoggerProvider,
      Provider<PlatformEntryDataCollector> platformEntryDataCollectorProvider) {
    this.appsFlyerInitializerProvider = appsFlyerInitializerProvider;
    this.appsFlyerDeeplinkSourceProvider = appsFlyerDeeplinkSourceProvider;
    this.appStartupDeeplinkTraceProvider = appStartupDeeplinkTraceProvider;
    this.ioScopeProvider = ioScopeProvider;
    this.appsFlyerToCGPMapperProvider = appsFlyerToCGPMapperProvider;
    this.systemEventLoggerProvider = systemEventLoggerProvider;
    this.platformEntryDataCollectorProvider = platformEntryDataCollectorProvider;
  }

  @Override
  public AppsFlyerDeeplinkHandler get() {
    // Java evaluates the arguments left to right, so providers are queried in field order once per
    // call; the seven parameter types are all distinct, so passing two values in swapped positions
    // would fail to compile.
    return newInstance(appsFlyerInitializerProvider.get(), appsFlyerDeeplinkSourceProvider.get(), appStartupDeeplinkTraceProvider.get(), ioScopeProvider.get(), appsFlyerToCGPMapperProvider.get(), systemEventLoggerProvider.get(), platformEntryDataCollectorProvider.get());
  }

  public static AppsFlyerDeeplinkHandler_Factory create(
      Provider<AppsFlyerInitializer> appsFlyerInitializerProvider,
      Provider<AppsFlyerDeepLinkSource> appsFlyerDeeplinkSourceProvider,
      Provider<AppStartupDeeplinkTrace> appStartupDeeplinkTraceProvider,
      Provider<CoroutineScope> ioScopeProvider,
      Provider<AppsFlyerToCGPMapper> appsFlyerToCGPMapperProvider,
      Provider<SystemEventLogger> systemEventLoggerProvider,
      Provider<PlatformEntryDataCollector> platformEntryDataCollectorProvider) {
    return new AppsFlyerDeeplinkHandler_Factory(appsFlyerInitializerProvider, appsFlyerDeeplinkSourceProvider, appStartupDeeplinkTraceProvider, ioScopeProvider, appsFlyerToCGPMapperProvider, systemEventLoggerProvider, platformEntryDataCollectorProvider);
  }

  public static AppsFlyerDeeplinkHandler newInstance(AppsFlyerInitializer appsFlyerInitializer,
      AppsFlyerDeepLinkSource appsFlyerDeeplinkSource,
      AppStartupDeeplinkTrace appStartupDeeplinkTrace, CoroutineScope ioScope,
      AppsFlyerToCGPMapper appsFlyerToCGPMapper, SystemEventLogger systemEventLogger,
      PlatformEntryDataCollector platformEntryDataCollector) {
    // Arguments go positionally to the handler constructor, so a change to that constructor means
    // updating this list together with get, create, the fields and the constructor above.
    return new AppsFlyerDeeplinkHandler(appsFlyerInitializer, appsFlyerDeeplinkSource, appStartupDeeplinkTrace, ioScope, appsFlyerToCGPMapper, systemEventLogger, platformEntryDataCollector);
  }
}

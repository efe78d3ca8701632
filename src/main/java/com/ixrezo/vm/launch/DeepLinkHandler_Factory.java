/*
 * Builds DeepLinkHandler objects from eleven injected providers. create passes the providers to
 * the private constructor, which only stores them. Each get call resolves all eleven in field
 * order and forwards the values to newInstance, which invokes the DeepLinkHandler constructor and
 * so returns a new handler every time. newInstance is public and static, so callers already
 * holding the dependencies can build a handler without any provider. The router view model factory
 * in this package depends on a Provider<DeepLinkHandler>, the type built here.
 */
package com.ixrezo.vm.launch;

import com.ixrezo.analytics.platformentry.PlatformEntryDataCollector;
import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig;
import com.ixrezo.bookings.deeplink.DeepLinkHandlerUtil;
import com.ixrezo.bookings.deeplink.DeepLinkIntentExtra;
import com.ixrezo.bookings.deeplink.api.DeepLinkLogger;
import com.ixrezo.bookings.engagement.google.telemetry.GoogleEngageTelemetry;
import com.ixrezo.bookings.notification.INotificationUtils;
import com.ixrezo.bookings.tracking.SimpleEventLogger;
import com.ixrezo.bookings.utils.DeepLinkUtils;
import com.ixrezo.bookings.utils.HttpUrlParser;
import com.ixrezo.bookings.utils.SEOCIDProvider;

import inject.Factory;
import inject.Provider;

public final class DeepLinkHandler_Factory implements Factory<DeepLinkHandler> {
  private final Provider<DeepLinkUtils> deepLinkUtilsProvider;

  private final Provider<HttpUrlParser> httpUrlParserProvider;

  private final Provider<DeepLinkHandlerUtil> deepLinkHandlerUtilProvider;

  /**
   * Unlike the other fields, the name drops the word for the provider wrapper: this holds a
   * Provider of SEOCIDProvider, so get yields an SEOCIDProvider object, which newInstance then
   * receives under the name seocidProvider.
   */
  private final Provider<SEOCIDProvider> seocidProvider;

  private final Provider<DeepLinkIntentExtra> deepLinkIntentExtraProvider;

  private final Provider<ProductFlavourFeatureConfig> productFlavourFeatureConfigProvider;

  private final Provider<DeepLinkLogger> deepLinkLoggerProvider;

  private final Provider<INotificationUtils> notificationUtilsProvider;

  /**
   * The same PlatformEntryDataCollector type is also injected by the other two factories in this
   * package; whether they receive one shared instance depends only on how that type is bound.
   */
  private final Provider<PlatformEntryDataCollector> platformEntryDataCollectorProvider;

  private final Provider<GoogleEngageTelemetry> googleEngageTelemetryProvider;

  private final Provider<SimpleEventLogger> simpleEventLoggerProvider;

  /**
   * Stores references only; no provider is called here, so a dependency that cannot be resolved
   * surfaces at the first get, not when the factory is created.
   */
  private DeepLinkHandler_Factory(Provider<DeepLinkUtils> deepLinkUtilsProvider,
      Provider<HttpUrlParser> httpUrlParserProvider,
      Provider<DeepLinkHandlerUtil> deepLinkHandlerUtilProvider,
      Provider<SEOCIDProvider> seocidProvider,
      Provider<DeepLinkIntentExtra> deepLinkIntentExtraProvider,
      Provider<ProductFlavourFeatureConfig> productFlavourFeatureConfigProvider,
      Provider<DeepLinkLogger> deepLinkLoggerProvider,
      Provider<INotificationUtils> notificationUtilsProvider,
      Provider<PlatformEntryDataCollector> platformEntryDataCollectorProvider,
      Provider<GoogleEngageTelemetry> googleEngageTelemetryProvider,
      Provider<SimpleEventLogger> simpleEventLoggerProvider) {
    this.deepLinkUtilsProvider = deepLinkUtilsProvider;
    this.httpUrlParserProvider = httpUrlParserProvider;
    this.deepLinkHandlerUtilProvider = deepLinkHandlerUtilProvider;
    this.seocidProvider = seocidProvider;
    this.deepLinkIntentExtraProvider = deepLinkIntentExtraProvider;
    this.productFlavourFeatureConfigProvider = productFlavourFeatureConfigProvider;
    this.deepLinkLoggerProvider = deepLinkLoggerProvider;
    this.notificationUtilsProvider = notificationUtilsProvider;
    this.platformEntryDataCollectorProvider = platformEntryDataCollectorProvider;
    this.googleEngageTelemetryProvider = googleEngageTelemetryProvider;
    this.simpleEventLoggerProvider = simpleEventLoggerProvider;
  }

  @Override
  public DeepLinkHandler get() {
    // All eleven provider calls happen on every get, in the written order; since all parameter
    // types differ, putting a value in the wrong position fails to compile rather than miswiring
    // silently.
    return newInstance(deepLinkUtilsProvider.get(), httpUrlParserProvider.get(), deepLinkHandlerUtilProvider.get(), seocidProvider.get(), deepLinkIntentExtraProvider.get(), productFlavourFeatureConfigProvider.get(), deepLinkLoggerProvider.get(), notificationUtilsProvider.get(), platformEntryDataCollectorProvider.get(), googleEngageTelemetryProvider.get(), simpleEventLoggerProvider.get());
  }

  /**
   * Static entry point whose parameter order matches the private constructor; all eleven Provider
   * types differ, so a misordered call does not compile.
   */
  public static DeepLinkHandler_Factory create(
      Provider<DeepLinkUtils> deepLinkUtilsProvider,
      Provider<HttpUrlParser> httpUrlParserProvider,
      Provider<DeepLinkHandlerUtil> deepLinkHandlerUtilProvider,
      Provider<SEOCIDProvider> seocidProvider,
      Provider<DeepLinkIntentExtra> deepLinkIntentExtraProvider,
      Provider<ProductFlavourFeatureConfig> productFlavourFeatureConfigProvider,
      Provider<DeepLinkLogger> deepLinkLoggerProvider,
      Provider<INotificationUtils> notificationUtilsProvider,
      Provider<PlatformEntryDataCollector> platformEntryDataCollectorProvider,
      Provider<GoogleEngageTelemetry> googleEngageTelemetryProvider,
      Provider<SimpleEventLogger> simpleEventLoggerProvider) {
    return new DeepLinkHandler_Factory(deepLinkUtilsProvider, httpUrlParserProvider, deepLinkHandlerUtilProvider, seocidProvider, deepLinkIntentExtraProvider, productFlavourFeatureConfigProvider, deepLinkLoggerProvider, notificationUtilsProvider, platformEntryDataCollectorProvider, googleEngageTelemetryProvider, simpleEventLoggerProvider);
  }

  public static DeepLinkHandler newInstance(DeepLinkUtils deepLinkUtils,
      HttpUrlParser httpUrlParser, DeepLinkHandlerUtil deepLinkHandlerUtil,
      SEOCIDProvider seocidProvider, DeepLinkIntentExtra deepLinkIntentExtra,
      ProductFlavourFeatureConfig productFlavourFeatureConfig, DeepLinkLogger deepLinkLogger,
      INotificationUtils notificationUtils, PlatformEntryDataCollector platformEntryDataCollector,
      GoogleEngageTelemetry googleEngageTelemetry, SimpleEventLogger simpleEventLogger) {
    // Passes the arguments positionally; a change to the DeepLinkHandler constructor requires
    // updating this call, the parameter lists of newInstance and create, get and the fields
    // together.
    return new DeepLinkHandler(deepLinkUtils, httpUrlParser, deepLinkHandlerUtil, seocidProvider, deepLinkIntentExtra, productFlavourFeatureConfig, deepLinkLogger, notificationUtils, platformEntryDataCollector, googleEngageTelemetry, simpleEventLogger);
  }
}

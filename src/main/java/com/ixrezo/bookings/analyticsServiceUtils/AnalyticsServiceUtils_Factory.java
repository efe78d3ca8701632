/*
 * Builds AnalyticsServiceUtils for Dagger from seven dependencies: a persistent cookie manager,
 * endpoint configuration, AnalyticsTrackingUtils, a simple event logger, an IO coroutine scope, a
 * cookie handler and a cookie-management feature controller. create stores the providers, get
 * reads each of them once and hands the results to newInstance, and newInstance calls the
 * constructor. AnalyticsTrackingUtils, one of these inputs, is itself built by
 * AnalyticsTrackingUtils_Factory, which in turn takes an AdvertisingIdClientHelper. A request for
 * AnalyticsServiceUtils can therefore pull that chain of objects into being. No dependency is
 * cached here, so sharing depends on the scoping of each provider.
 */
package com.ixrezo.bookings.analyticsServiceUtils;

import com.ixrezo.bookings.androidcommon.cookiemanagement.CookieManagementRefactorFeatureController;
import com.ixrezo.bookings.androidcommon.cookiemanagement.EGCookieHandler;
import com.ixrezo.bookings.server.EndpointProviderInterface;
import com.ixrezo.bookings.tracking.SimpleEventLogger;
import com.ixrezo.bookings.utils.PersistentCookieManager;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsServiceUtils_Factory implements Factory<AnalyticsServiceUtils> {
  private final Provider<PersistentCookieManager> cookieManagerProvider;

  private final Provider<EndpointProviderInterface> endpointProvider;

  private final Provider<AnalyticsTrackingUtils> analyticsUtilsProvider;

  private final Provider<SimpleEventLogger> simpleEventLoggerProvider;

  /**
   * Supplies the CoroutineScope passed on as ioScope. The factory itself never launches work in
   * it.
   */
  private final Provider<CoroutineScope> ioScopeProvider;

  private final Provider<EGCookieHandler> egCookieHandlerProvider;

  /**
   * Supplies the controller handed to AnalyticsServiceUtils along with the cookie manager and
   * cookie handler. This factory only passes it on and never consults it.
   */
  private final Provider<CookieManagementRefactorFeatureController> cookieManagementRefactorFeatureControllerProvider;

  /**
   * Private so construction goes through create. The seven providers are stored in the same order
   * in which get reads them.
   */
  private AnalyticsServiceUtils_Factory(Provider<PersistentCookieManager> cookieManagerProvider,
      Provider<EndpointProviderInterface> endpointProvider,
      Provider<AnalyticsTrackingUtils> analyticsUtilsProvider,
      Provider<SimpleEventLogger> simpleEventLoggerProvider,
      Provider<CoroutineScope> ioScopeProvider, Provider<EGCookieHandler> egCookieHandlerProvider,
      Provider<CookieManagementRefactorFeatureController> cookieManagementRefactorFeatureControllerProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
    this.endpointProvider = endpointProvider;
    this.analyticsUtilsProvider = analyticsUtilsProvider;
    this.simpleEventLoggerProvider = simpleEventLoggerProvider;
    this.ioScopeProvider = ioScopeProvider;
    this.egCookieHandlerProvider = egCookieHandlerProvider;
    this.cookieManagementRefactorFeatureControllerProvider = cookieManagementRefactorFeatureControllerProvider;
  }

  public static AnalyticsServiceUtils_Factory create(
      Provider<PersistentCookieManager> cookieManagerProvider,
      Provider<EndpointProviderInterface> endpointProvider,
      Provider<AnalyticsTrackingUtils> analyticsUtilsProvider,
      Provider<SimpleEventLogger> simpleEventLoggerProvider,
      Provider<CoroutineScope> ioScopeProvider, Provider<EGCookieHandler> egCookieHandlerProvider,
      Provider<CookieManagementRefactorFeatureController> cookieManagementRefactorFeatureControllerProvider) {
    return new AnalyticsServiceUtils_Factory(cookieManagerProvider, endpointProvider, analyticsUtilsProvider, simpleEventLoggerProvider, ioScopeProvider, egCookieHandlerProvider, cookieManagementRefactorFeatureControllerProvider);
  }

  /**
   * Positional arguments must follow the constructor's order: cookie manager, endpoint provider,
   * tracking utils, logger, scope, cookie handler, controller. Each parameter type is distinct, so
   * a mismatch fails to compile rather than silently swapping values.
   */
  public static AnalyticsServiceUtils newInstance(PersistentCookieManager cookieManager,
      EndpointProviderInterface endpointProvider, AnalyticsTrackingUtils analyticsUtils,
      SimpleEventLogger simpleEventLogger, CoroutineScope ioScope, EGCookieHandler egCookieHandler,
      CookieManagementRefactorFeatureController cookieManagementRefactorFeatureController) {
    return new AnalyticsServiceUtils(cookieManager, endpointProvider, analyticsUtils, simpleEventLogger, ioScope, egCookieHandler, cookieManagementRefactorFeatureController);
  }

  @Override
  public AnalyticsServiceUtils get() {
    // Reads the providers left to right before constructing anything. If one of them throws, the
    // later providers are not read and no AnalyticsServiceUtils is built.
    return newInstance(cookieManagerProvider.get(), endpointProvider.get(), analyticsUtilsProvider.get(), simpleEventLoggerProvider.get(), ioScopeProvider.get(), egCookieHandlerProvider.get(), cookieManagementRefactorFeatureControllerProvider.get());
  }
}

/*
 * Builds a TripsInitiateOfflineResultRefreshHandlerImpl from eight dependencies. The factory is
 * made only through create, which keeps one Provider per dependency. get resolves all eight, left
 * to right, and forwards them to newInstance, which passes them unchanged and in the same order to
 * the handler's constructor. No handler is cached here, so each get call yields a new one; whether
 * its dependencies are shared depends on the providers passed in.
 */
package com.ixrezo.offline;

import com.ixrezo.bookings.tnl.TnLEvaluator;
import com.ixrezo.offline.template.OfflineTripsTemplateManager;
import com.ixrezo.offline.util.OfflineNetworkUtil;
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger;
import com.ixrezo.platformfeatures.user.UserState;

import d75.CoroutineScope;

import templatedata.RemoteTemplateDataSource;

import v15.Factory;
import v15.Provider;

public final class TripsInitiateOfflineResultRefreshHandlerImpl_Factory implements Factory<TripsInitiateOfflineResultRefreshHandlerImpl> {
  /**
   * Typed as the TripsOfflineDataFetchHandler interface, so the implementation that arrives is
   * decided by whoever builds this provider, not by this class.
   */
  private final Provider<TripsOfflineDataFetchHandler> legacyTripsOfflineDataFetchHandlerProvider;

  private final Provider<RemoteTemplateDataSource> remoteTemplateDataSourceProvider;

  private final Provider<UserState> userStateProvider;

  /**
   * Typed as the OfflineTripsTemplateManager interface. TripsOfflineModule's
   * provideOfflineTripsTemplateManager factory in this package produces that type from an
   * OfflineTripsTemplateManagerImpl.
   */
  private final Provider<OfflineTripsTemplateManager> refreshTripsTemplateHandlerProvider;

  private final Provider<TnLEvaluator> tnLEvaluatorProvider;

  private final Provider<OfflineNetworkUtil> offlineUtilProvider;

  private final Provider<SystemEventLogger> systemEventLoggerProvider;

  /**
   * Scope handed to the handler as its background scope. The module's
   * provideOfflineAppBackgroundRefreshScope factory produces a CoroutineScope from a dispatcher
   * and a BackgroundRefreshErrorHandler.
   */
  private final Provider<CoroutineScope> backgroundScopeProvider;

  private TripsInitiateOfflineResultRefreshHandlerImpl_Factory(
      Provider<TripsOfflineDataFetchHandler> legacyTripsOfflineDataFetchHandlerProvider,
      Provider<RemoteTemplateDataSource> remoteTemplateDataSourceProvider,
      Provider<UserState> userStateProvider,
      Provider<OfflineTripsTemplateManager> refreshTripsTemplateHandlerProvider,
      Provider<TnLEvaluator> tnLEvaluatorProvider,
      Provider<OfflineNetworkUtil> offlineUtilProvider,
      Provider<SystemEventLogger> systemEventLoggerProvider,
      Provider<CoroutineScope> backgroundScopeProvider) {
    this.legacyTripsOfflineDataFetchHandlerProvider = legacyTripsOfflineDataFetchHandlerProvider;
    this.remoteTemplateDataSourceProvider = remoteTemplateDataSourceProvider;
    this.userStateProvider = userStateProvider;
    this.refreshTripsTemplateHandlerProvider = refreshTripsTemplateHandlerProvider;
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
    this.offlineUtilProvider = offlineUtilProvider;
    this.systemEventLoggerProvider = systemEventLoggerProvider;
    this.backgroundScopeProvider = backgroundScopeProvider;
  }

  @Override
  public TripsInitiateOfflineResultRefreshHandlerImpl get() {
    // All eight providers are resolved on every invocation, whether or not the handler later uses
    // each dependency.
    return newInstance(legacyTripsOfflineDataFetchHandlerProvider.get(), remoteTemplateDataSourceProvider.get(), userStateProvider.get(), refreshTripsTemplateHandlerProvider.get(), tnLEvaluatorProvider.get(), offlineUtilProvider.get(), systemEventLoggerProvider.get(), backgroundScopeProvider.get());
  }

  public static TripsInitiateOfflineResultRefreshHandlerImpl_Factory create(
      Provider<TripsOfflineDataFetchHandler> legacyTripsOfflineDataFetchHandlerProvider,
      Provider<RemoteTemplateDataSource> remoteTemplateDataSourceProvider,
      Provider<UserState> userStateProvider,
      Provider<OfflineTripsTemplateManager> refreshTripsTemplateHandlerProvider,
      Provider<TnLEvaluator> tnLEvaluatorProvider,
      Provider<OfflineNetworkUtil> offlineUtilProvider,
      Provider<SystemEventLogger> systemEventLoggerProvider,
      Provider<CoroutineScope> backgroundScopeProvider) {
    return new TripsInitiateOfflineResultRefreshHandlerImpl_Factory(legacyTripsOfflineDataFetchHandlerProvider, remoteTemplateDataSourceProvider, userStateProvider, refreshTripsTemplateHandlerProvider, tnLEvaluatorProvider, offlineUtilProvider, systemEventLoggerProvider, backgroundScopeProvider);
  }

  /**
   * Arguments are positional and must follow the constructor's order. The eight parameter types
   * are all distinct, so a swapped argument fails to compile rather than misbinding. Adding a
   * dependency means touching the fields, constructor, create, get and this method together.
   */
  public static TripsInitiateOfflineResultRefreshHandlerImpl newInstance(
      TripsOfflineDataFetchHandler legacyTripsOfflineDataFetchHandler,
      RemoteTemplateDataSource remoteTemplateDataSource, UserState userState,
      OfflineTripsTemplateManager refreshTripsTemplateHandler, TnLEvaluator tnLEvaluator,
      OfflineNetworkUtil offlineUtil, SystemEventLogger systemEventLogger,
      CoroutineScope backgroundScope) {
    return new TripsInitiateOfflineResultRefreshHandlerImpl(legacyTripsOfflineDataFetchHandler, remoteTemplateDataSource, userState, refreshTripsTemplateHandler, tnLEvaluator, offlineUtil, systemEventLogger, backgroundScope);
  }
}

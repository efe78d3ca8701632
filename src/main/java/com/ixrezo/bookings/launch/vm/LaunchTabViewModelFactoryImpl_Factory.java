/*
 * Wires LaunchTabViewModelFactoryImpl for dagger from fifteen dependencies. They include a
 * StringSource, an InboxBucketingUtil, an IUserStateManager, a TnLEvaluator, a GraphQLClient, the
 * FenroNix repo and tracking, a BexApiContextInputProvider, a BrandNameSource, a
 * DiscoverTabAnimationStateHolder, a SystemEventLogger, signal, tracking and telemetry providers,
 * and a CoroutineContext. create stores one provider per dependency. get resolves all fifteen in a
 * fixed order and passes them by position to newInstance, which forwards them unchanged to the
 * constructor. Because each step matches arguments by position, adding or reordering a dependency
 * means changing the fields, constructor, create, newInstance and get together.
 */
package com.ixrezo.bookings.launch.vm;

import com.eg.calnovan.providers.TelemetryProvider;
import com.ixrezo.account.user.IUserStateManager;
import com.ixrezo.bookings.androidcommon.utils.BrandNameSource;
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource;
import com.ixrezo.bookings.launch.displaylogic.DiscoverTabAnimationStateHolder;
import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider;
import com.ixrezo.bookings.tnl.TnLEvaluator;
import com.ixrezo.communications.inbox.FenroNixRepo;
import com.ixrezo.communications.inbox.InboxBucketingUtil;
import com.ixrezo.communications.tracking.FenroNixTracking;
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger;

import graphql.GraphQLClient;

import kotlin.coroutines.CoroutineContext;

import tracking.TrackingProvider;

import signal.SignalProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LaunchTabViewModelFactoryImpl_Factory implements Factory<LaunchTabViewModelFactoryImpl> {
  private final Provider<StringSource> stringSourceProvider;

  private final Provider<InboxBucketingUtil> inboxBucketingUtilProvider;

  private final Provider<IUserStateManager> userStateManagerProvider;

  private final Provider<TnLEvaluator> tnLEvaluatorProvider;

  /**
   * Named apolloClientProvider, but it supplies a GraphQLClient; the name carries through to
   * newInstance's apolloClient parameter.
   */
  private final Provider<GraphQLClient> apolloClientProvider;

  private final Provider<FenroNixRepo> fenroNixRepoProvider;

  private final Provider<FenroNixTracking> fenroNixTrackingProvider;

  /**
   * The name contextProvider does not refer to a platform Context: this supplies a
   * BexApiContextInputProvider, which newInstance receives as context.
   */
  private final Provider<BexApiContextInputProvider> contextProvider;

  /**
   * Supplies a BrandNameSource even though it is called brandNameProvider.
   * ValuePropCarouselItemFactoryImpl_Factory uses the same name for a BrandNameProvider, a
   * different type, so the two fields are not interchangeable.
   */
  private final Provider<BrandNameSource> brandNameProvider;

  private final Provider<DiscoverTabAnimationStateHolder> discoverTabAnimationStateHolderProvider;

  private final Provider<SystemEventLogger> systemEventLoggerProvider;

  private final Provider<SignalProvider> signalProvider;

  private final Provider<TrackingProvider> trackingProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  /**
   * Supplies a CoroutineContext. newInstance receives it under the name dispatcherProvider, but
   * only the resolved context, not this Provider, is passed to LaunchTabViewModelFactoryImpl.
   */
  private final Provider<CoroutineContext> dispatcherProvider;

  /**
   * Private, so construction goes through create; each of the fifteen parameters is stored
   * one-to-one in its matching field.
   */
  private LaunchTabViewModelFactoryImpl_Factory(Provider<StringSource> stringSourceProvider,
      Provider<InboxBucketingUtil> inboxBucketingUtilProvider,
      Provider<IUserStateManager> userStateManagerProvider, Provider<TnLEvaluator> tnLEvaluatorProvider,
      Provider<GraphQLClient> apolloClientProvider,
      Provider<FenroNixRepo> fenroNixRepoProvider,
      Provider<FenroNixTracking> fenroNixTrackingProvider,
      Provider<BexApiContextInputProvider> contextProvider, Provider<BrandNameSource> brandNameProvider,
      Provider<DiscoverTabAnimationStateHolder> discoverTabAnimationStateHolderProvider,
      Provider<SystemEventLogger> systemEventLoggerProvider, Provider<SignalProvider> signalProvider,
      Provider<TrackingProvider> trackingProvider, Provider<TelemetryProvider> telemetryProvider,
      Provider<CoroutineContext> dispatcherProvider) {
    this.stringSourceProvider = stringSourceProvider;
    this.inboxBucketingUtilProvider = inboxBucketingUtilProvider;
    this.userStateManagerProvider = userStateManagerProvider;
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.fenroNixRepoProvider = fenroNixRepoProvider;
    this.fenroNixTrackingProvider = fenroNixTrackingProvider;
    this.contextProvider = contextProvider;
    this.brandNameProvider = brandNameProvider;
    this.discoverTabAnimationStateHolderProvider = discoverTabAnimationStateHolderProvider;
    this.systemEventLoggerProvider = systemEventLoggerProvider;
    this.signalProvider = signalProvider;
    this.trackingProvider = trackingProvider;
    this.telemetryProvider = telemetryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Returns a new factory on every call and caches nothing, unlike the tracking factories in this
   * package that reuse one InstanceHolder instance.
   */
  public static LaunchTabViewModelFactoryImpl_Factory create(
      Provider<StringSource> stringSourceProvider, Provider<InboxBucketingUtil> inboxBucketingUtilProvider,
      Provider<IUserStateManager> userStateManagerProvider,
      Provider<TnLEvaluator> tnLEvaluatorProvider, Provider<GraphQLClient> apolloClientProvider,
      Provider<FenroNixRepo> fenroNixRepoProvider,
      Provider<FenroNixTracking> fenroNixTrackingProvider,
      Provider<BexApiContextInputProvider> contextProvider, Provider<BrandNameSource> brandNameProvider,
      Provider<DiscoverTabAnimationStateHolder> discoverTabAnimationStateHolderProvider,
      Provider<SystemEventLogger> systemEventLoggerProvider, Provider<SignalProvider> signalProvider,
      Provider<TrackingProvider> trackingProvider, Provider<TelemetryProvider> telemetryProvider,
      Provider<CoroutineContext> dispatcherProvider) {
    return new LaunchTabViewModelFactoryImpl_Factory(stringSourceProvider, inboxBucketingUtilProvider, userStateManagerProvider, tnLEvaluatorProvider, apolloClientProvider, fenroNixRepoProvider, fenroNixTrackingProvider, contextProvider, brandNameProvider, discoverTabAnimationStateHolderProvider, systemEventLoggerProvider, signalProvider, trackingProvider, telemetryProvider, dispatcherProvider);
  }

  /**
   * Forwards its arguments by position in the constructor's order and touches no providers. It can
   * therefore build the view model factory from already resolved objects, without a dagger graph.
   */
  public static LaunchTabViewModelFactoryImpl newInstance(StringSource stringSource,
      InboxBucketingUtil inboxBucketingUtil, IUserStateManager userStateManager,
      TnLEvaluator tnLEvaluator, GraphQLClient apolloClient,
      FenroNixRepo fenroNixRepo,
      FenroNixTracking fenroNixTracking,
      BexApiContextInputProvider context, BrandNameSource brandNameProvider,
      DiscoverTabAnimationStateHolder discoverTabAnimationStateHolder,
      SystemEventLogger systemEventLogger, SignalProvider signalProvider,
      TrackingProvider trackingProvider, TelemetryProvider telemetryProvider,
      CoroutineContext dispatcherProvider) {
    return new LaunchTabViewModelFactoryImpl(stringSource, inboxBucketingUtil, userStateManager, tnLEvaluator, apolloClient, fenroNixRepo, fenroNixTracking, context, brandNameProvider, discoverTabAnimationStateHolder, systemEventLogger, signalProvider, trackingProvider, telemetryProvider, dispatcherProvider);
  }

  @Override
  public LaunchTabViewModelFactoryImpl get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order. If
    // one of them throws, for example telemetryProvider, the later dispatcherProvider is never
    // asked and no LaunchTabViewModelFactoryImpl is built.
    return newInstance(stringSourceProvider.get(), inboxBucketingUtilProvider.get(), userStateManagerProvider.get(), tnLEvaluatorProvider.get(), apolloClientProvider.get(), fenroNixRepoProvider.get(), fenroNixTrackingProvider.get(), contextProvider.get(), brandNameProvider.get(), discoverTabAnimationStateHolderProvider.get(), systemEventLoggerProvider.get(), signalProvider.get(), trackingProvider.get(), telemetryProvider.get(), dispatcherProvider.get());
  }
}

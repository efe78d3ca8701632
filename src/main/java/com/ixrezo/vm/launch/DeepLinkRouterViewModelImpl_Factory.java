/*
 * Builds DeepLinkRouterViewModelImpl objects from fifteen injected providers. create hands the
 * providers to the private constructor, which only stores them. Each get resolves all fifteen in
 * field order and passes the values to newInstance, which invokes the view model constructor, so
 * every get yields a new view model. Two inputs are the handler types built by the other two
 * factories in this package, DeepLinkHandler and AppsFlyerDeeplinkHandler. If those providers are
 * backed by those factories, each get here also builds a fresh handler of each kind with its own
 * dependencies.
 */
package com.ixrezo.vm.launch;

import com.ixrezo.analytics.platformentry.PlatformEntryDataCollector;
import com.ixrezo.bookings.affiliate.CoBrandBannerProcessor;
import com.ixrezo.bookings.affiliate.affiliateshop.ShopsDeeplinkProcessor;
import com.ixrezo.bookings.appstartup.LaunchDestinationProvider;
import com.ixrezo.bookings.deeplink.VrboDeeplinkProcessor;
import com.ixrezo.bookings.loyalty.OneKeyUser;
import com.ixrezo.bookings.loyalty.onboarding.OnboardingController;
import com.ixrezo.bookings.utils.BrandNameProvider;
import com.ixrezo.bookings.utils.TrackingUtils;
import com.ixrezo.platformfeatures.buildconfig.BuildConfigProvider;
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger;
import com.ixrezo.util.AppInitializerChecker;

import inject.Factory;
import inject.Provider;

public final class DeepLinkRouterViewModelImpl_Factory implements Factory<DeepLinkRouterViewModelImpl> {
  private final Provider<TrackingUtils> trackingUtilsProvider;

  /**
   * Supplies the DeepLinkHandler; if it is backed by DeepLinkHandler_Factory, every view model get
   * also resolves that factory's eleven providers.
   */
  private final Provider<DeepLinkHandler> deeplinkHandlerProvider;

  private final Provider<AppInitializerChecker> initializerCheckerProvider;

  /**
   * Typed to SystemEventLogger, the same logger type AppsFlyerDeeplinkHandler_Factory requests;
   * whether both receive one instance depends only on how that type is bound.
   */
  private final Provider<SystemEventLogger> loggerProvider;

  private final Provider<OneKeyUser> oneKeyUserProvider;

  private final Provider<PlatformEntryDataCollector> platformEntryDataCollectorProvider;

  /**
   * Like buildConfigProvider and launchDestinationProvider, this field's name is the wrapped
   * type's own name: it is a Provider of BrandNameProvider, so get returns a BrandNameProvider
   * rather than a brand name.
   */
  private final Provider<BrandNameProvider> brandNameProvider;

  private final Provider<VrboDeeplinkProcessor> vrboDeeplinkProcessorProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<ShopsDeeplinkProcessor> shopsDeeplinkProcessorProvider;

  /**
   * Supplies the AppsFlyerDeeplinkHandler; if backed by AppsFlyerDeeplinkHandler_Factory, each get
   * here resolves that factory's seven providers as well.
   */
  private final Provider<AppsFlyerDeeplinkHandler> appsFlyerDeeplinkHandlerProvider;

  private final Provider<LaunchDestinationProvider> launchDestinationProvider;

  private final Provider<OnboardingController> onboardingControllerProvider;

  private final Provider<LaunchScreenHelper> launchScreenHelperProvider;

  private final Provider<CoBrandBannerProcessor> coBrandBannerProcessorProvider;

  /**
   * Only stores references; nothing is resolved until get, so a dependency that cannot be built
   * shows up on first use rather than at creation.
   */
  private DeepLinkRouterViewModelImpl_Factory(
      Provider<TrackingUtils> trackingUtilsProvider,
      Provider<DeepLinkHandler> deeplinkHandlerProvider,
      Provider<AppInitializerChecker> initializerCheckerProvider,
      Provider<SystemEventLogger> loggerProvider, Provider<OneKeyUser> oneKeyUserProvider,
      Provider<PlatformEntryDataCollector> platformEntryDataCollectorProvider,
      Provider<BrandNameProvider> brandNameProvider,
      Provider<VrboDeeplinkProcessor> vrboDeeplinkProcessorProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<ShopsDeeplinkProcessor> shopsDeeplinkProcessorProvider,
      Provider<AppsFlyerDeeplinkHandler> appsFlyerDeeplinkHandlerProvider,
      Provider<LaunchDestinationProvider> launchDestinationProvider,
      Provider<OnboardingController> onboardingControllerProvider,
      Provider<LaunchScreenHelper> launchScreenHelperProvider,
      Provider<CoBrandBannerProcessor> coBrandBannerProcessorProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.initializerCheckerProvider = initializerCheckerProvider;
    this.loggerProvider = loggerProvider;
    this.oneKeyUserProvider = oneKeyUserProvider;
    this.platformEntryDataCollectorProvider = platformEntryDataCollectorProvider;
    this.brandNameProvider = brandNameProvider;
    this.vrboDeeplinkProcessorProvider = vrboDeeplinkProcessorProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.shopsDeeplinkProcessorProvider = shopsDeeplinkProcessorProvider;
    this.appsFlyerDeeplinkHandlerProvider = appsFlyerDeeplinkHandlerProvider;
    this.launchDestinationProvider = launchDestinationProvider;
    this.onboardingControllerProvider = onboardingControllerProvider;
    this.launchScreenHelperProvider = launchScreenHelperProvider;
    this.coBrandBannerProcessorProvider = coBrandBannerProcessorProvider;
  }

  @Override
  public DeepLinkRouterViewModelImpl get() {
    // Java evaluates these fifteen calls left to right, so dependencies resolve in field order on
    // every call; all parameter types are distinct, so a value in the wrong slot would not
    // compile.
    return newInstance(trackingUtilsProvider.get(), deeplinkHandlerProvider.get(), initializerCheckerProvider.get(), loggerProvider.get(), oneKeyUserProvider.get(), platformEntryDataCollectorProvider.get(), brandNameProvider.get(), vrboDeeplinkProcessorProvider.get(), buildConfigProvider.get(), shopsDeeplinkProcessorProvider.get(), appsFlyerDeeplinkHandlerProvider.get(), launchDestinationProvider.get(), onboardingControllerProvider.get(), launchScreenHelperProvider.get(), coBrandBannerProcessorProvider.get());
  }

  /**
   * Static entry point; its parameter order matches the private constructor, which only this
   * method calls.
   */
  public static DeepLinkRouterViewModelImpl_Factory create(
      Provider<TrackingUtils> trackingUtilsProvider,
      Provider<DeepLinkHandler> deeplinkHandlerProvider,
      Provider<AppInitializerChecker> initializerCheckerProvider,
      Provider<SystemEventLogger> loggerProvider, Provider<OneKeyUser> oneKeyUserProvider,
      Provider<PlatformEntryDataCollector> platformEntryDataCollectorProvider,
      Provider<BrandNameProvider> brandNameProvider,
      Provider<VrboDeeplinkProcessor> vrboDeeplinkProcessorProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<ShopsDeeplinkProcessor> shopsDeeplinkProcessorProvider,
      Provider<AppsFlyerDeeplinkHandler> appsFlyerDeeplinkHandlerProvider,
      Provider<LaunchDestinationProvider> launchDestinationProvider,
      Provider<OnboardingController> onboardingControllerProvider,
      Provider<LaunchScreenHelper> launchScreenHelperProvider,
      Provider<CoBrandBannerProcessor> coBrandBannerProcessorProvider) {
    return new DeepLinkRouterViewModelImpl_Factory(trackingUtilsProvider, deeplinkHandlerProvider, initializerCheckerProvider, loggerProvider, oneKeyUserProvider, platformEntryDataCollectorProvider, brandNameProvider, vrboDeeplinkProcessorProvider, buildConfigProvider, shopsDeeplinkProcessorProvider, appsFlyerDeeplinkHandlerProvider, launchDestinationProvider, onboardingControllerProvider, launchScreenHelperProvider, coBrandBannerProcessorProvider);
  }

  public static DeepLinkRouterViewModelImpl newInstance(TrackingUtils trackingUtils,
      DeepLinkHandler deeplinkHandler, AppInitializerChecker initializerChecker,
      SystemEventLogger logger, OneKeyUser oneKeyUser,
      PlatformEntryDataCollector platformEntryDataCollector, BrandNameProvider brandNameProvider,
      VrboDeeplinkProcessor vrboDeeplinkProcessor, BuildConfigProvider buildConfigProvider,
      ShopsDeeplinkProcessor shopsDeeplinkProcessor,
      AppsFlyerDeeplinkHandler appsFlyerDeeplinkHandler,
      LaunchDestinationProvider launchDestinationProvider, OnboardingController onboardingController,
      LaunchScreenHelper launchScreenHelper, CoBrandBannerProcessor coBrandBannerProcessor) {
    // Positional hand-off to the view model constructor; adding or reordering a dependency there
    // means changing this call, the parameter lists of newInstance and create, get and the fields
    // together.
    return new DeepLinkRouterViewModelImpl(trackingUtils, deeplinkHandler, initializerChecker, logger, oneKeyUser, platformEntryDataCollector, brandNameProvider, vrboDeeplinkProcessor, buildConfigProvider, shopsDeeplinkProcessor, appsFlyerDeeplinkHandler, launchDestinationProvider, onboardingController, launchScreenHelper, coBrandBannerProcessor);
  }
}

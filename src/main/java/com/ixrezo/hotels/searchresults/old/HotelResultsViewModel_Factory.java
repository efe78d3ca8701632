/*
 * Builds HotelResultsViewModel instances from forty-eight dependency holders that are fixed when
 * the factory is made. The constructor, or the static create wrapper, stores one holder per
 * dependency in a final field. get() then calls get() on every field in declaration order and
 * hands the forty-eight results to the static newInstance, which passes them unchanged to the
 * HotelResultsViewModel constructor. Nothing changes after construction, so the one call order the
 * code needs is that each holder can answer get() by the time the factory's own get() is called.
 * The same positional order of dependencies is repeated in every member, so adding or moving one
 * means editing all of them in step.
 */
package com.ixrezo.hotels.searchresults.old;

import bx0.c_2;

import com.ixrezo.analytics.clickstream.ClickstreamTrackingHelper;
import com.ixrezo.analytics.legacy.AnalyticsProvider;
import com.ixrezo.analytics.tracking.stepIndicator.StepIndicatorTracking;
import com.ixrezo.analytics.tracking.uisPrime.Component;
import com.ixrezo.analytics.tracking.uisPrime.ExtensionProvider;
import com.ixrezo.bookings.androidcommon.calendar.CalendarRules;
import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig;
import com.ixrezo.bookings.androidcommon.connectivity.NetworkConnectivity;
import com.ixrezo.bookings.androidcommon.navigation.HotelLauncher;
import com.ixrezo.bookings.androidcommon.navigation.TripsNavigationEventProducer;
import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource;
import com.ixrezo.bookings.androidcommon.socialshare.NewGrowthViewModel;
import com.ixrezo.bookings.androidcommon.ixvelor.PrivacyTrackingAllowedProvider;
import com.ixrezo.bookings.androidcommon.stepIndicator.StepIndicatorResponseAdapter;
import com.ixrezo.bookings.androidcommon.travelerselector.analytics.TravelerSelectorTracker;
import com.ixrezo.bookings.androidcommon.travelerselector.utils.HotelConfig;
import com.ixrezo.bookings.androidcommon.travelerselector.utils.TravelerSelectorFactory;
import com.ixrezo.bookings.androidcommon.trips.TripsNavUtils;
import com.ixrezo.bookings.androidcommon.trips.TripsViewDataHandler;
import com.ixrezo.bookings.androidcommon.utils.AppTestingStateSource;
import com.ixrezo.bookings.androidcommon.utils.ServerXDebugTraceController;
import com.ixrezo.bookings.androidcommon.utils.WebViewConfirmationUtilsSource;
import com.ixrezo.bookings.androidcommon.utils.WebViewViewModelAnalytics;
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource;
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator;
import com.ixrezo.bookings.platformfeatures.duaid.DeviceUserAgentIdProvider;
import com.ixrezo.bookings.platformfeatures.user.UserLoginStateChangeListener;
import com.ixrezo.bookings.platformfeatures.user.UserState;
import com.ixrezo.bookings.server.EndpointProviderInterface;
import com.ixrezo.bookings.services.IClientLogServices;
import com.ixrezo.bookings.services.LocationDetailServices;
import com.ixrezo.bookings.services.stepIndicator.StepIndicatorRepository;
import com.ixrezo.bookings.tnl.TnLEvaluator;
import com.ixrezo.bookings.utils.LocalDateTimeSource;
import com.ixrezo.hotels.onekey.OneKeyDataSource;
import com.ixrezo.hotels.searchresults.HSRMapTrackingHelper;
import com.ixrezo.hotels.searchresults.helpers.HSRShareHelper;
import com.ixrezo.hotels.searchresults.helpers.HotelResultsFunctionalityBehaviour;
import com.ixrezo.hotels.searchresults.helpers.SearchTrackingHelper;
import com.ixrezo.hotels.searchresults.list.adapter.HotelListAdapter;
import com.ixrezo.hotels.tracking.HotelErrorTracking;
import com.ixrezo.hotels.tracking.HotelTracking;
import com.ixrezo.hotels.utils.HotelCalendarDirections;
import com.ixrezo.hotels.utils.HotelFavoritesManager;
import com.ixrezo.hotels.utils.HotelSearchManager;
import com.ixrezo.hotels.utils.PostMidnightBookingSource;
import com.ixrezo.search.utils.SearchFormUtils;

import java.util.Map;

import uc0.k_2;

import wy0.a_2;

/**
 * Implements c_2 with HotelResultsViewModel as its type argument. get() is the only instance
 * method and the one that builds a view model. The static members let callers either make the
 * factory (create) or skip the holders and build a view model straight from ready values
 * (newInstance).
 */
public final class HotelResultsViewModel_Factory implements c_2<HotelResultsViewModel> {
  /**
   * Each field below keeps the holder for one view model dependency. All are final and assigned
   * once in the constructor, so the set of holders cannot change for the factory's lifetime. Field
   * order matches the argument order used by get(), from the first slot, hotelSearchManager, down
   * to the last, userState.
   */
  private final a_2<HotelSearchManager> hotelSearchManagerProvider;

  private final a_2<LocationDetailServices> locationDetailServicesProvider;

  private final a_2<HotelErrorTracking> errorTrackingProvider;

  private final a_2<IClientLogServices> clientLogServicesProvider;

  /**
   * Holds the DeviceUserAgentIdProvider. newInstance keeps the name duaidProvider for the resolved
   * value, so inside that method the name refers to the DeviceUserAgentIdProvider itself rather
   * than to this holder.
   */
  private final a_2<DeviceUserAgentIdProvider> duaidProvider;

  private final a_2<CalendarRules> calendarRulesProvider;

  private final a_2<StringSource> stringSourceProvider;

  private final a_2<HotelCalendarDirections> hotelCalendarDirectionsProvider;

  private final a_2<TnLEvaluator> tnLEvaluatorProvider;

  private final a_2<ABTestEvaluator> abTestEvaluatorProvider;

  private final a_2<StepIndicatorRepository> stepIndicatorRepositoryProvider;

  private final a_2<StepIndicatorResponseAdapter> stepIndicatorAdapterProvider;

  private final a_2<UserLoginStateChangeListener> userLoginStateChangeListenerProvider;

  private final a_2<HotelFavoritesManager> hotelFavoritesManagerProvider;

  private final a_2<PostMidnightBookingSource> postMidnightBookingSourceProvider;

  private final a_2<LocalDateTimeSource> localDateTimeSourceProvider;

  private final a_2<HotelTracking> hotelTrackingProvider;

  private final a_2<PointOfSaleSource> pointOfSaleSourceProvider;

  private final a_2<SearchTrackingHelper> searchTrackingHelperProvider;

  private final a_2<HSRMapTrackingHelper> mapTrackingHelperProvider;

  /**
   * The HotelListAdapter comes from a holder like every other dependency, so the factory never
   * creates an adapter itself; its value fills the twenty-first slot.
   */
  private final a_2<HotelListAdapter> adapterProvider;

  /**
   * Named analyticsProvider with no extra suffix. The same name is reused for the resolved
   * AnalyticsProvider parameter in newInstance, so inside that method it means the value, not this
   * field; it fills the twenty-second slot.
   */
  private final a_2<AnalyticsProvider> analyticsProvider;

  private final a_2<WebViewViewModelAnalytics> webViewViewModelAnalyticsProvider;

  private final a_2<WebViewConfirmationUtilsSource> webViewConfirmationUtilsProvider;

  /**
   * Typed on k_2 while named httpClientProvider. Its get() result fills the twenty-fifth slot of
   * newInstance, whose parameter carries the same name.
   */
  private final a_2<k_2> httpClientProvider;

  private final a_2<EndpointProviderInterface> endPointProvider;

  private final a_2<AppTestingStateSource> appTestingStateSourceProvider;

  private final a_2<ServerXDebugTraceController> serverXDebugTraceControllerProvider;

  private final a_2<HotelResultsFunctionalityBehaviour> resultsBehaviorHelperProvider;

  private final a_2<HotelLauncher> hotelLauncherProvider;

  private final a_2<PrivacyTrackingAllowedProvider> privacyTrackingAllowedProvider;

  private final a_2<TravelerSelectorFactory> travelerSelectorFactoryProvider;

  private final a_2<HotelConfig> hotelConfigProvider;

  private final a_2<TravelerSelectorTracker> travelerSelectorTrackerProvider;

  /**
   * Holds a nested map keyed by Component, each value a String-to-Object map, and becomes the
   * thirty-fifth argument. Its name differs from extensionProvider below by one letter, but the
   * two have different declared types. newInstance takes them in the order extensions, then
   * extensionProvider.
   */
  private final a_2<Map<Component, Map<String, Object>>> extensionsProvider;

  private final a_2<ExtensionProvider> extensionProvider;

  private final a_2<ClickstreamTrackingHelper> clickstreamTrackingHelperProvider;

  private final a_2<TripsNavUtils> tripsNavUtilsProvider;

  private final a_2<TripsNavigationEventProducer> tripsNavigationEventProducerProvider;

  private final a_2<TripsViewDataHandler> tripsViewDataHandlerProvider;

  private final a_2<ProductFlavourFeatureConfig> productFlavourFeatureConfigProvider;

  private final a_2<StepIndicatorTracking> stepIndicatorTrackingProvider;

  private final a_2<OneKeyDataSource> oneKeyDataSourceProvider;

  private final a_2<SearchFormUtils> searchFormUtilsProvider;

  private final a_2<NewGrowthViewModel> growthViewModelProvider;

  private final a_2<HSRShareHelper> shareHelperProvider;

  private final a_2<NetworkConnectivity> networkConnectivityProvider;

  /**
   * Last holder; its value is the forty-eighth and final argument in get(), create and
   * newInstance. A new dependency added here must be added at the same position in all three of
   * those lists and in the view model constructor, or arguments shift into the wrong slots.
   */
  private final a_2<UserState> userStateProvider;

  /**
   * Takes the forty-eight holders in the same order as the fields and performs no checks. A null
   * holder is accepted here and only shows up as a NullPointerException when get() reaches that
   * field.
   */
  public HotelResultsViewModel_Factory(a_2<HotelSearchManager> hotelSearchManagerProvider,
      a_2<LocationDetailServices> locationDetailServicesProvider,
      a_2<HotelErrorTracking> errorTrackingProvider,
      a_2<IClientLogServices> clientLogServicesProvider,
      a_2<DeviceUserAgentIdProvider> duaidProvider,
      a_2<CalendarRules> calendarRulesProvider, a_2<StringSource> stringSourceProvider,
      a_2<HotelCalendarDirections> hotelCalendarDirectionsProvider,
      a_2<TnLEvaluator> tnLEvaluatorProvider, a_2<ABTestEvaluator> abTestEvaluatorProvider,
      a_2<StepIndicatorRepository> stepIndicatorRepositoryProvider,
      a_2<StepIndicatorResponseAdapter> stepIndicatorAdapterProvider,
      a_2<UserLoginStateChangeListener> userLoginStateChangeListenerProvider,
      a_2<HotelFavoritesManager> hotelFavoritesManagerProvider,
      a_2<PostMidnightBookingSource> postMidnightBookingSourceProvider,
      a_2<LocalDateTimeSource> localDateTimeSourceProvider,
      a_2<HotelTracking> hotelTrackingProvider,
      a_2<PointOfSaleSource> pointOfSaleSourceProvider,
      a_2<SearchTrackingHelper> searchTrackingHelperProvider,
      a_2<HSRMapTrackingHelper> mapTrackingHelperProvider,
      a_2<HotelListAdapter> adapterProvider, a_2<AnalyticsProvider> analyticsProvider,
      a_2<WebViewViewModelAnalytics> webViewViewModelAnalyticsProvider,
      a_2<WebViewConfirmationUtilsSource> webViewConfirmationUtilsProvider,
      a_2<k_2> httpClientProvider,
      a_2<EndpointProviderInterface> endPointProvider,
      a_2<AppTestingStateSource> appTestingStateSourceProvider,
      a_2<ServerXDebugTraceController> serverXDebugTraceControllerProvider,
      a_2<HotelResultsFunctionalityBehaviour> resultsBehaviorHelperProvider,
      a_2<HotelLauncher> hotelLauncherProvider,
      a_2<PrivacyTrackingAllowedProvider> privacyTrackingAllowedProvider,
      a_2<TravelerSelectorFactory> travelerSelectorFactoryProvider,
      a_2<HotelConfig> hotelConfigProvider,
      a_2<TravelerSelectorTracker> travelerSelectorTrackerProvider,
      a_2<Map<Component, Map<String, Object>>> extensionsProvider,
      a_2<ExtensionProvider> extensionProvider,
      a_2<ClickstreamTrackingHelper> clickstreamTrackingHelperProvider,
      a_2<TripsNavUtils> tripsNavUtilsProvider,
      a_2<TripsNavigationEventProducer> tripsNavigationEventProducerProvider,
      a_2<TripsViewDataHandler> tripsViewDataHandlerProvider,
      a_2<ProductFlavourFeatureConfig> productFlavourFeatureConfigProvider,
      a_2<StepIndicatorTracking> stepIndicatorTrackingProvider,
      a_2<OneKeyDataSource> oneKeyDataSourceProvider,
      a_2<SearchFormUtils> searchFormUtilsProvider,
      a_2<NewGrowthViewModel> growthViewModelProvider,
      a_2<HSRShareHelper> shareHelperProvider,
      a_2<NetworkConnectivity> networkConnectivityProvider,
      a_2<UserState> userStateProvider) {
    // Plain one-to-one assignments with no calls on the holders, so constructing the factory never
    // asks any holder for a value; every value is requested later, by get().
    this.hotelSearchManagerProvider = hotelSearchManagerProvider;
    this.locationDetailServicesProvider = locationDetailServicesProvider;
    this.errorTrackingProvider = errorTrackingProvider;
    this.clientLogServicesProvider = clientLogServicesProvider;
    this.duaidProvider = duaidProvider;
    this.calendarRulesProvider = calendarRulesProvider;
    this.stringSourceProvider = stringSourceProvider;
    this.hotelCalendarDirectionsProvider = hotelCalendarDirectionsProvider;
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
    this.abTestEvaluatorProvider = abTestEvaluatorProvider;
    this.stepIndicatorRepositoryProvider = stepIndicatorRepositoryProvider;
    this.stepIndicatorAdapterProvider = stepIndicatorAdapterProvider;
    this.userLoginStateChangeListenerProvider = userLoginStateChangeListenerProvider;
    this.hotelFavoritesManagerProvider = hotelFavoritesManagerProvider;
    this.postMidnightBookingSourceProvider = postMidnightBookingSourceProvider;
    this.localDateTimeSourceProvider = localDateTimeSourceProvider;
    this.hotelTrackingProvider = hotelTrackingProvider;
    this.pointOfSaleSourceProvider = pointOfSaleSourceProvider;
    this.searchTrackingHelperProvider = searchTrackingHelperProvider;
    this.mapTrackingHelperProvider = mapTrackingHelperProvider;
    this.adapterProvider = adapterProvider;
    this.analyticsProvider = analyticsProvider;
    this.webViewViewModelAnalyticsProvider = webViewViewModelAnalyticsProvider;
    this.webViewConfirmationUtilsProvider = webViewConfirmationUtilsProvider;
    this.httpClientProvider = httpClientProvider;
    this.endPointProvider = endPointProvider;
    this.appTestingStateSourceProvider = appTestingStateSourceProvider;
    this.serverXDebugTraceControllerProvider = serverXDebugTraceControllerProvider;
    this.resultsBehaviorHelperProvider = resultsBehaviorHelperProvider;
    this.hotelLauncherProvider = hotelLauncherProvider;
    this.privacyTrackingAllowedProvider = privacyTrackingAllowedProvider;
    this.travelerSelectorFactoryProvider = travelerSelectorFactoryProvider;
    this.hotelConfigProvider = hotelConfigProvider;
    this.travelerSelectorTrackerProvider = travelerSelectorTrackerProvider;
    this.extensionsProvider = extensionsProvider;
    this.extensionProvider = extensionProvider;
    this.clickstreamTrackingHelperProvider = clickstreamTrackingHelperProvider;
    this.tripsNavUtilsProvider = tripsNavUtilsProvider;
    this.tripsNavigationEventProducerProvider = tripsNavigationEventProducerProvider;
    this.tripsViewDataHandlerProvider = tripsViewDataHandlerProvider;
    this.productFlavourFeatureConfigProvider = productFlavourFeatureConfigProvider;
    this.stepIndicatorTrackingProvider = stepIndicatorTrackingProvider;
    this.oneKeyDataSourceProvider = oneKeyDataSourceProvider;
    this.searchFormUtilsProvider = searchFormUtilsProvider;
    this.growthViewModelProvider = growthViewModelProvider;
    this.shareHelperProvider = shareHelperProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    // Java requires each final field to be assigned exactly once in the constructor, so a field
    // added above without a matching assignment in this block fails to compile.
    this.userStateProvider = userStateProvider;
  }

  /**
   * Overrides the get() declared by c_2; the return type HotelResultsViewModel matches the type
   * argument given to c_2 on the class.
   */
  @Override
  public HotelResultsViewModel get() {
    // Java evaluates the forty-eight holder calls left to right before newInstance runs. If one
    // throws, the holders earlier in the list have already been asked for their values, no view
    // model is built, and the exception passes to the caller. Each successful call creates a new
    // HotelResultsViewModel with new; whether the dependencies themselves are fresh or shared
    // depends on what each holder returns. For example, the twenty-fifth call,
    // httpClientProvider.get(), yields a k_2 that lands in newInstance's twenty-fifth parameter
    // and then in the view model constructor's twenty-fifth argument.
    return newInstance(hotelSearchManagerProvider.get(), locationDetailServicesProvider.get(), errorTrackingProvider.get(), clientLogServicesProvider.get(), duaidProvider.get(), calendarRulesProvider.get(), stringSourceProvider.get(), hotelCalendarDirectionsProvider.get(), tnLEvaluatorProvider.get(), abTestEvaluatorProvider.get(), stepIndicatorRepositoryProvider.get(), stepIndicatorAdapterProvider.get(), userLoginStateChangeListenerProvider.get(), hotelFavoritesManagerProvider.get(), postMidnightBookingSourceProvider.get(), localDateTimeSourceProvider.get(), hotelTrackingProvider.get(), pointOfSaleSourceProvider.get(), searchTrackingHelperProvider.get(), mapTrackingHelperProvider.get(), adapterProvider.get(), analyticsProvider.get(), webViewViewModelAnalyticsProvider.get(), webViewConfirmationUtilsProvider.get(), httpClientProvider.get(), endPointProvider.get(), appTestingStateSourceProvider.get(), serverXDebugTraceControllerProvider.get(), resultsBehaviorHelperProvider.get(), hotelLauncherProvider.get(), privacyTrackingAllowedProvider.get(), travelerSelectorFactoryProvider.get(), hotelConfigProvider.get(), travelerSelectorTrackerProvider.get(), extensionsProvider.get(), extensionProvider.get(), clickstreamTrackingHelperProvider.get(), tripsNavUtilsProvider.get(), tripsNavigationEventProducerProvider.get(), tripsViewDataHandlerProvider.get(), productFlavourFeatureConfigProvider.get(), stepIndicatorTrackingProvider.get(), oneKeyDataSourceProvider.get(), searchFormUtilsProvider.get(), growthViewModelProvider.get(), shareHelperProvider.get(), networkConnectivityProvider.get(), userStateProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same forty-eight parameters in the same order.
   * It adds no checks or caching, so every call returns a new factory holding exactly the holders
   * passed in.
   */
  public static HotelResultsViewModel_Factory create(
      a_2<HotelSearchManager> hotelSearchManagerProvider,
      a_2<LocationDetailServices> locationDetailServicesProvider,
      a_2<HotelErrorTracking> errorTrackingProvider,
      a_2<IClientLogServices> clientLogServicesProvider,
      a_2<DeviceUserAgentIdProvider> duaidProvider,
      a_2<CalendarRules> calendarRulesProvider, a_2<StringSource> stringSourceProvider,
      a_2<HotelCalendarDirections> hotelCalendarDirectionsProvider,
      a_2<TnLEvaluator> tnLEvaluatorProvider, a_2<ABTestEvaluator> abTestEvaluatorProvider,
      a_2<StepIndicatorRepository> stepIndicatorRepositoryProvider,
      a_2<StepIndicatorResponseAdapter> stepIndicatorAdapterProvider,
      a_2<UserLoginStateChangeListener> userLoginStateChangeListenerProvider,
      a_2<HotelFavoritesManager> hotelFavoritesManagerProvider,
      a_2<PostMidnightBookingSource> postMidnightBookingSourceProvider,
      a_2<LocalDateTimeSource> localDateTimeSourceProvider,
      a_2<HotelTracking> hotelTrackingProvider,
      a_2<PointOfSaleSource> pointOfSaleSourceProvider,
      a_2<SearchTrackingHelper> searchTrackingHelperProvider,
      a_2<HSRMapTrackingHelper> mapTrackingHelperProvider,
      a_2<HotelListAdapter> adapterProvider, a_2<AnalyticsProvider> analyticsProvider,
      a_2<WebViewViewModelAnalytics> webViewViewModelAnalyticsProvider,
      a_2<WebViewConfirmationUtilsSource> webViewConfirmationUtilsProvider,
      a_2<k_2> httpClientProvider,
      a_2<EndpointProviderInterface> endPointProvider,
      a_2<AppTestingStateSource> appTestingStateSourceProvider,
      a_2<ServerXDebugTraceController> serverXDebugTraceControllerProvider,
      a_2<HotelResultsFunctionalityBehaviour> resultsBehaviorHelperProvider,
      a_2<HotelLauncher> hotelLauncherProvider,
      a_2<PrivacyTrackingAllowedProvider> privacyTrackingAllowedProvider,
      a_2<TravelerSelectorFactory> travelerSelectorFactoryProvider,
      a_2<HotelConfig> hotelConfigProvider,
      a_2<TravelerSelectorTracker> travelerSelectorTrackerProvider,
      a_2<Map<Component, Map<String, Object>>> extensionsProvider,
      a_2<ExtensionProvider> extensionProvider,
      a_2<ClickstreamTrackingHelper> clickstreamTrackingHelperProvider,
      a_2<TripsNavUtils> tripsNavUtilsProvider,
      a_2<TripsNavigationEventProducer> tripsNavigationEventProducerProvider,
      a_2<TripsViewDataHandler> tripsViewDataHandlerProvider,
      a_2<ProductFlavourFeatureConfig> productFlavourFeatureConfigProvider,
      a_2<StepIndicatorTracking> stepIndicatorTrackingProvider,
      a_2<OneKeyDataSource> oneKeyDataSourceProvider,
      a_2<SearchFormUtils> searchFormUtilsProvider,
      a_2<NewGrowthViewModel> growthViewModelProvider,
      a_2<HSRShareHelper> shareHelperProvider,
      a_2<NetworkConnectivity> networkConnectivityProvider,
      a_2<UserState> userStateProvider) {
    // Forwards the arguments by position. The compiler checks each position against its declared
    // type, but keeping this list aligned with the constructor's parameters is what makes each
    // dependency land in its intended field.
    return new HotelResultsViewModel_Factory(hotelSearchManagerProvider, locationDetailServicesProvider, errorTrackingProvider, clientLogServicesProvider, duaidProvider, calendarRulesProvider, stringSourceProvider, hotelCalendarDirectionsProvider, tnLEvaluatorProvider, abTestEvaluatorProvider, stepIndicatorRepositoryProvider, stepIndicatorAdapterProvider, userLoginStateChangeListenerProvider, hotelFavoritesManagerProvider, postMidnightBookingSourceProvider, localDateTimeSourceProvider, hotelTrackingProvider, pointOfSaleSourceProvider, searchTrackingHelperProvider, mapTrackingHelperProvider, adapterProvider, analyticsProvider, webViewViewModelAnalyticsProvider, webViewConfirmationUtilsProvider, httpClientProvider, endPointProvider, appTestingStateSourceProvider, serverXDebugTraceControllerProvider, resultsBehaviorHelperProvider, hotelLauncherProvider, privacyTrackingAllowedProvider, travelerSelectorFactoryProvider, hotelConfigProvider, travelerSelectorTrackerProvider, extensionsProvider, extensionProvider, clickstreamTrackingHelperProvider, tripsNavUtilsProvider, tripsNavigationEventProducerProvider, tripsViewDataHandlerProvider, productFlavourFeatureConfigProvider, stepIndicatorTrackingProvider, oneKeyDataSourceProvider, searchFormUtilsProvider, growthViewModelProvider, shareHelperProvider, networkConnectivityProvider, userStateProvider);
  }

  /**
   * Builds a view model from ready values without touching any holder, and is also what get()
   * calls once it has resolved the holders. Most parameter names drop the Provider suffix of their
   * fields. The exceptions are duaidProvider, analyticsProvider, httpClientProvider,
   * endPointProvider, privacyTrackingAllowedProvider and extensionProvider, which keep the field
   * names but here hold the resolved values.
   */
  public static HotelResultsViewModel newInstance(HotelSearchManager hotelSearchManager,
      LocationDetailServices locationDetailServices, HotelErrorTracking errorTracking,
      IClientLogServices clientLogServices, DeviceUserAgentIdProvider duaidProvider,
      CalendarRules calendarRules, StringSource stringSource,
      HotelCalendarDirections hotelCalendarDirections, TnLEvaluator tnLEvaluator,
      ABTestEvaluator abTestEvaluator, StepIndicatorRepository stepIndicatorRepository,
      StepIndicatorResponseAdapter stepIndicatorAdapter,
      UserLoginStateChangeListener userLoginStateChangeListener,
      HotelFavoritesManager hotelFavoritesManager,
      PostMidnightBookingSource postMidnightBookingSource,
      LocalDateTimeSource localDateTimeSource, HotelTracking hotelTracking,
      PointOfSaleSource pointOfSaleSource, SearchTrackingHelper searchTrackingHelper,
      HSRMapTrackingHelper mapTrackingHelper, HotelListAdapter adapter,
      AnalyticsProvider analyticsProvider, WebViewViewModelAnalytics webViewViewModelAnalytics,
      WebViewConfirmationUtilsSource webViewConfirmationUtils,
      k_2 httpClientProvider, EndpointProviderInterface endPointProvider,
      AppTestingStateSource appTestingStateSource,
      ServerXDebugTraceController serverXDebugTraceController,
      HotelResultsFunctionalityBehaviour resultsBehaviorHelper, HotelLauncher hotelLauncher,
      PrivacyTrackingAllowedProvider privacyTrackingAllowedProvider,
      TravelerSelectorFactory travelerSelectorFactory, HotelConfig hotelConfig,
      TravelerSelectorTracker travelerSelectorTracker,
      Map<Component, Map<String, Object>> extensions, ExtensionProvider extensionProvider,
      ClickstreamTrackingHelper clickstreamTrackingHelper, TripsNavUtils tripsNavUtils,
      TripsNavigationEventProducer tripsNavigationEventProducer,
      TripsViewDataHandler tripsViewDataHandler,
      ProductFlavourFeatureConfig productFlavourFeatureConfig,
      StepIndicatorTracking stepIndicatorTracking, OneKeyDataSource oneKeyDataSource,
      SearchFormUtils searchFormUtils, NewGrowthViewModel growthViewModel,
      HSRShareHelper shareHelper, NetworkConnectivity networkConnectivity, UserState userState) {
    // Passes every value straight to the HotelResultsViewModel constructor in declaration order,
    // with no null checks or conversion here. Any validation of the dependencies, and whatever the
    // view model does with them, is left to that constructor.
    return new HotelResultsViewModel(hotelSearchManager, locationDetailServices, errorTracking, clientLogServices, duaidProvider, calendarRules, stringSource, hotelCalendarDirections, tnLEvaluator, abTestEvaluator, stepIndicatorRepository, stepIndicatorAdapter, userLoginStateChangeListener, hotelFavoritesManager, postMidnightBookingSource, localDateTimeSource, hotelTracking, pointOfSaleSource, searchTrackingHelper, mapTrackingHelper, adapter, analyticsProvider, webViewViewModelAnalytics, webViewConfirmationUtils, httpClientProvider, endPointProvider, appTestingStateSource, serverXDebugTraceController, resultsBehaviorHelper, hotelLauncher, privacyTrackingAllowedProvider, travelerSelectorFactory, hotelConfig, travelerSelectorTracker, extensions, extensionProvider, clickstreamTrackingHelper, tripsNavUtils, tripsNavigationEventProducer, tripsViewDataHandler, productFlavourFeatureConfig, stepIndicatorTracking, oneKeyDataSource, searchFormUtils, growthViewModel, shareHelper, networkConnectivity, userState);
  }
}

/*
 * Builds SearchEntryNavigationAdapterImpl from ten dependencies: CarNavUtils, PackageNavUtils,
 * HotelLauncher, FlightNavUtils, LXNavigator, FlightsSearchPrefetchManager, TnLEvaluator,
 * DeepLinkActionHandler, PointOfSaleSource and StringSource. create stores one provider per
 * dependency in constructor order. get pulls one value from each provider and passes all ten to
 * newInstance, which calls the constructor. Callers that already hold the values can call
 * newInstance directly.
 */
package com.ixrezo.bookings.navigation;

import com.ixrezo.bookings.androidcommon.navigation.HotelLauncher;
import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource;
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource;
import com.ixrezo.bookings.tnl.TnLEvaluator;
import com.ixrezo.bookings.utils.navigation.CarNavUtils;
import com.ixrezo.bookings.utils.navigation.DeepLinkActionHandler;
import com.ixrezo.bookings.utils.navigation.FlightNavUtils;
import com.ixrezo.bookings.utils.navigation.PackageNavUtils;
import com.ixrezo.flights.search.prefetching.di.FlightsSearchPrefetchManager;
import com.ixrezo.lx.common.LXNavigator;

import provide.InstanceFactory;
import provide.InstanceProvider;

/**
 * Keeps only final provider references, so one factory can serve repeated get calls without any
 * shared mutable state.
 */
public final class SearchEntryNavigationAdapterImpl_Factory implements InstanceFactory<SearchEntryNavigationAdapterImpl> {
  private final InstanceProvider<CarNavUtils> carNavUtilsProvider;

  private final InstanceProvider<PackageNavUtils> packageNavUtilsProvider;

  private final InstanceProvider<HotelLauncher> hotelLauncherProvider;

  private final InstanceProvider<FlightNavUtils> flightNavUtilsProvider;

  private final InstanceProvider<LXNavigator> lxNavigatorProvider;

  /**
   * One of ten providers, each read exactly once per get call.
   */
  private final InstanceProvider<FlightsSearchPrefetchManager> flightsSearchPrefetchManagerProvider;

  private final InstanceProvider<TnLEvaluator> tnLEvaluatorProvider;

  private final InstanceProvider<DeepLinkActionHandler> deepLinkActionHandlerProvider;

  private final InstanceProvider<PointOfSaleSource> pointOfSaleSourceProvider;

  private final InstanceProvider<StringSource> stringSourceProvider;

  /**
   * Assigns the fields in parameter order and checks nothing. A null provider surfaces as a
   * NullPointerException on the next get.
   */
  private SearchEntryNavigationAdapterImpl_Factory(InstanceProvider<CarNavUtils> carNavUtilsProvider,
      InstanceProvider<PackageNavUtils> packageNavUtilsProvider,
      InstanceProvider<HotelLauncher> hotelLauncherProvider,
      InstanceProvider<FlightNavUtils> flightNavUtilsProvider,
      InstanceProvider<LXNavigator> lxNavigatorProvider,
      InstanceProvider<FlightsSearchPrefetchManager> flightsSearchPrefetchManagerProvider,
      InstanceProvider<TnLEvaluator> tnLEvaluatorProvider,
      InstanceProvider<DeepLinkActionHandler> deepLinkActionHandlerProvider,
      InstanceProvider<PointOfSaleSource> pointOfSaleSourceProvider,
      InstanceProvider<StringSource> stringSourceProvider) {
    this.carNavUtilsProvider = carNavUtilsProvider;
    this.packageNavUtilsProvider = packageNavUtilsProvider;
    this.hotelLauncherProvider = hotelLauncherProvider;
    this.flightNavUtilsProvider = flightNavUtilsProvider;
    this.lxNavigatorProvider = lxNavigatorProvider;
    this.flightsSearchPrefetchManagerProvider = flightsSearchPrefetchManagerProvider;
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
    this.deepLinkActionHandlerProvider = deepLinkActionHandlerProvider;
    this.pointOfSaleSourceProvider = pointOfSaleSourceProvider;
    this.stringSourceProvider = stringSourceProvider;
  }

  /**
   * Its parameter order is the same as in the private constructor and newInstance. Adding a
   * dependency means adding it at matching positions in all three, and also to the field list and
   * to get.
   */
  public static SearchEntryNavigationAdapterImpl_Factory create(
      InstanceProvider<CarNavUtils> carNavUtilsProvider,
      InstanceProvider<PackageNavUtils> packageNavUtilsProvider,
      InstanceProvider<HotelLauncher> hotelLauncherProvider,
      InstanceProvider<FlightNavUtils> flightNavUtilsProvider,
      InstanceProvider<LXNavigator> lxNavigatorProvider,
      InstanceProvider<FlightsSearchPrefetchManager> flightsSearchPrefetchManagerProvider,
      InstanceProvider<TnLEvaluator> tnLEvaluatorProvider,
      InstanceProvider<DeepLinkActionHandler> deepLinkActionHandlerProvider,
      InstanceProvider<PointOfSaleSource> pointOfSaleSourceProvider,
      InstanceProvider<StringSource> stringSourceProvider) {
    return new SearchEntryNavigationAdapterImpl_Factory(carNavUtilsProvider, packageNavUtilsProvider, hotelLauncherProvider, flightNavUtilsProvider, lxNavigatorProvider, flightsSearchPrefetchManagerProvider, tnLEvaluatorProvider, deepLinkActionHandlerProvider, pointOfSaleSourceProvider, stringSourceProvider);
  }

  /**
   * Matches the SearchEntryNavigationAdapterImpl constructor argument for argument, from
   * carNavUtils first to stringSource last.
   */
  public static SearchEntryNavigationAdapterImpl newInstance(CarNavUtils carNavUtils,
      PackageNavUtils packageNavUtils, HotelLauncher hotelLauncher, FlightNavUtils flightNavUtils,
      LXNavigator lxNavigator, FlightsSearchPrefetchManager flightsSearchPrefetchManager,
      TnLEvaluator tnLEvaluator, DeepLinkActionHandler deepLinkActionHandler,
      PointOfSaleSource pointOfSaleSource, StringSource stringSource) {
    return new SearchEntryNavigationAdapterImpl(carNavUtils, packageNavUtils, hotelLauncher, flightNavUtils, lxNavigator, flightsSearchPrefetchManager, tnLEvaluator, deepLinkActionHandler, pointOfSaleSource, stringSource);
  }

  @Override
  public SearchEntryNavigationAdapterImpl get() {
    // All ten provider calls are evaluated left to right, from carNavUtilsProvider to
    // stringSourceProvider, before the constructor runs. For example, if the fifth provider
    // (lxNavigatorProvider) throws, the sixth through tenth are never asked and no adapter is
    // created. A successful call always returns a new adapter object.
    return newInstance(carNavUtilsProvider.get(), packageNavUtilsProvider.get(), hotelLauncherProvider.get(), flightNavUtilsProvider.get(), lxNavigatorProvider.get(), flightsSearchPrefetchManagerProvider.get(), tnLEvaluatorProvider.get(), deepLinkActionHandlerProvider.get(), pointOfSaleSourceProvider.get(), stringSourceProvider.get());
  }
}

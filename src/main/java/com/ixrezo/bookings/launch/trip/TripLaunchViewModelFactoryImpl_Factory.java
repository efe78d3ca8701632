/*
 * Builds TripLaunchViewModelFactoryImpl from seven dependencies, each held as a Provider: a trip
 * card model builder, a trips navigation event producer, a flight segment summary view model, a
 * string source, launch tracking, an analytics logger and a hotel image card helper. The
 * constructor and create only store the providers, and get resolves all seven in declaration order
 * and hands them to newInstance. newInstance lets callers pass already-resolved values and is the
 * single place where the constructor is invoked, so a change in the constructor's parameters must
 * be mirrored there and in get.
 */
package com.ixrezo.bookings.launch.trip;

import dagger.internal.Factory;

import com.ixrezo.bookings.analytics.AnalyticsLogger;
import com.ixrezo.bookings.androidcommon.navigation.TripsNavigationEventProducer;
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource;
import com.ixrezo.bookings.itin.flight.details.summary.segment.FlightItinSegmentSummaryViewModelImpl;
import com.ixrezo.bookings.storefront.trips.HotelFullBleedImageCardHelper;

import javax.inject.Provider;

public final class TripLaunchViewModelFactoryImpl_Factory implements Factory<TripLaunchViewModelFactoryImpl> {
  /**
   * Requested by the TripCardModelBuilder interface rather than an implementation, so whatever
   * binding supplies that interface is injected.
   */
  private final Provider<TripCardModelBuilder> tripCardModelBuilderProvider;

  private final Provider<TripsNavigationEventProducer> tripsNavigationEventProducerProvider;

  /**
   * Typed as the concrete FlightItinSegmentSummaryViewModelImpl, so only that class satisfies this
   * dependency.
   */
  private final Provider<FlightItinSegmentSummaryViewModelImpl> flightItinSegmentSummaryViewModelProvider;

  private final Provider<StringSource> stringSourceProvider;

  private final Provider<TripLaunchTracking> tripLaunchTrackingProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<HotelFullBleedImageCardHelper> hotelHelperProvider;

  public TripLaunchViewModelFactoryImpl_Factory(
      Provider<TripCardModelBuilder> tripCardModelBuilderProvider,
      Provider<TripsNavigationEventProducer> tripsNavigationEventProducerProvider,
      Provider<FlightItinSegmentSummaryViewModelImpl> flightItinSegmentSummaryViewModelProvider,
      Provider<StringSource> stringSourceProvider,
      Provider<TripLaunchTracking> tripLaunchTrackingProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<HotelFullBleedImageCardHelper> hotelHelperProvider) {
    this.tripCardModelBuilderProvider = tripCardModelBuilderProvider;
    this.tripsNavigationEventProducerProvider = tripsNavigationEventProducerProvider;
    this.flightItinSegmentSummaryViewModelProvider = flightItinSegmentSummaryViewModelProvider;
    this.stringSourceProvider = stringSourceProvider;
    this.tripLaunchTrackingProvider = tripLaunchTrackingProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.hotelHelperProvider = hotelHelperProvider;
  }

  @Override
  public TripLaunchViewModelFactoryImpl get() {
    // Every get call invokes each of the seven providers again; unless a provider is scoped, each
    // resulting factory gets its own fresh dependencies, including its own flight segment summary
    // view model.
    return newInstance(tripCardModelBuilderProvider.get(), tripsNavigationEventProducerProvider.get(), flightItinSegmentSummaryViewModelProvider.get(), stringSourceProvider.get(), tripLaunchTrackingProvider.get(), analyticsLoggerProvider.get(), hotelHelperProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; its parameter order must stay aligned with
   * the fields read in get.
   */
  public static TripLaunchViewModelFactoryImpl_Factory create(
      Provider<TripCardModelBuilder> tripCardModelBuilderProvider,
      Provider<TripsNavigationEventProducer> tripsNavigationEventProducerProvider,
      Provider<FlightItinSegmentSummaryViewModelImpl> flightItinSegmentSummaryViewModelProvider,
      Provider<StringSource> stringSourceProvider,
      Provider<TripLaunchTracking> tripLaunchTrackingProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<HotelFullBleedImageCardHelper> hotelHelperProvider) {
    return new TripLaunchViewModelFactoryImpl_Factory(tripCardModelBuilderProvider, tripsNavigationEventProducerProvider, flightItinSegmentSummaryViewModelProvider, stringSourceProvider, tripLaunchTrackingProvider, analyticsLoggerProvider, hotelHelperProvider);
  }

  public static TripLaunchViewModelFactoryImpl newInstance(
      TripCardModelBuilder tripCardModelBuilder,
      TripsNavigationEventProducer tripsNavigationEventProducer,
      FlightItinSegmentSummaryViewModelImpl flightItinSegmentSummaryViewModel,
      StringSource stringSource, TripLaunchTracking tripLaunchTracking,
      AnalyticsLogger analyticsLogger, HotelFullBleedImageCardHelper hotelHelper) {
    // The seven arguments are passed positionally in the same order the constructor declares them.
    return new TripLaunchViewModelFactoryImpl(tripCardModelBuilder, tripsNavigationEventProducer, flightItinSegmentSummaryViewModel, stringSource, tripLaunchTracking, analyticsLogger, hotelHelper);
  }
}

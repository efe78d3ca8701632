/*
 * Builds TripCardModelBuilderImpl from three dependencies, a trip finder, a date-time source and a
 * string source, each held as a Provider. get resolves the three providers in that order and
 * passes the results to newInstance. newInstance can also be called directly with ready values to
 * skip the providers. Whether repeated get calls share dependency objects depends on the providers
 * passed in; this class keeps no instances of its own.
 */
package com.ixrezo.bookings.launch.trip;

import dagger.internal.Factory;

import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource;
import com.ixrezo.bookings.itin.tripstore.utils.MostRelevantUpcomingTripFinder;
import com.ixrezo.bookings.utils.DateTimeSource;

import javax.inject.Provider;

public final class TripCardModelBuilderImpl_Factory implements Factory<TripCardModelBuilderImpl> {
  private final Provider<MostRelevantUpcomingTripFinder> tripFinderProvider;

  private final Provider<DateTimeSource> dateTimeSourceProvider;

  private final Provider<StringSource> stringSourceProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public TripCardModelBuilderImpl_Factory(
      Provider<MostRelevantUpcomingTripFinder> tripFinderProvider,
      Provider<DateTimeSource> dateTimeSourceProvider,
      Provider<StringSource> stringSourceProvider) {
    this.tripFinderProvider = tripFinderProvider;
    this.dateTimeSourceProvider = dateTimeSourceProvider;
    this.stringSourceProvider = stringSourceProvider;
  }

  @Override
  public TripCardModelBuilderImpl get() {
    // The argument order must match the constructor of TripCardModelBuilderImpl, since the
    // parameters are positional and the two later ones are distinct types only by class.
    return newInstance(tripFinderProvider.get(), dateTimeSourceProvider.get(), stringSourceProvider.get());
  }

  public static TripCardModelBuilderImpl_Factory create(
      Provider<MostRelevantUpcomingTripFinder> tripFinderProvider,
      Provider<DateTimeSource> dateTimeSourceProvider,
      Provider<StringSource> stringSourceProvider) {
    return new TripCardModelBuilderImpl_Factory(tripFinderProvider, dateTimeSourceProvider, stringSourceProvider);
  }

  public static TripCardModelBuilderImpl newInstance(MostRelevantUpcomingTripFinder tripFinder,
      DateTimeSource dateTimeSource, StringSource stringSource) {
    return new TripCardModelBuilderImpl(tripFinder, dateTimeSource, stringSource);
  }
}

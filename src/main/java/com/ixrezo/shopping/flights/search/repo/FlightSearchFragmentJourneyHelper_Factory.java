/*
 * Supplies FlightSearchFragmentJourneyHelper instances to Dagger through a stateless factory.
 * create hands out one shared factory object, while get and newInstance each build a fresh helper
 * with the no-argument constructor, so nothing is cached between calls.
 */
package com.ixrezo.shopping.flights.search.repo;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class FlightSearchFragmentJourneyHelper_Factory implements Factory<FlightSearchFragmentJourneyHelper> {
  @Override
  public FlightSearchFragmentJourneyHelper get() {
    return newInstance();
  }

  public static FlightSearchFragmentJourneyHelper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static FlightSearchFragmentJourneyHelper newInstance() {
    return new FlightSearchFragmentJourneyHelper();
  }

  public static final class InstanceHolder {
    private static final FlightSearchFragmentJourneyHelper_Factory INSTANCE = new FlightSearchFragmentJourneyHelper_Factory();

    public static FlightSearchFragmentJourneyHelper_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}

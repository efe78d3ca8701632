/*
 * Sets the searchFormUtils field on an already constructed FlightSearchViewModel. injectMembers
 * pulls one value from the provider on each call and passes it to the static setter, which other
 * code can also call directly with a value it already holds.
 */
package com.ixrezo.shopping.flights.search.vm;

import com.ixrezo.search.utils.SearchFormUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FlightSearchViewModel_MembersInjector implements MembersInjector<FlightSearchViewModel> {
  private final Provider<SearchFormUtils> searchFormUtilsProvider;

  public FlightSearchViewModel_MembersInjector(Provider<SearchFormUtils> searchFormUtilsProvider) {
    this.searchFormUtilsProvider = searchFormUtilsProvider;
  }

  public static MembersInjector<FlightSearchViewModel> create(
      Provider<SearchFormUtils> searchFormUtilsProvider) {
    return new FlightSearchViewModel_MembersInjector(searchFormUtilsProvider);
  }

  @Override
  public void injectMembers(FlightSearchViewModel instance) {
    injectSearchFormUtils(instance, searchFormUtilsProvider.get());
  }

  public static void injectSearchFormUtils(FlightSearchViewModel instance,
      SearchFormUtils searchFormUtils) {
    // A plain field write, so the field must be reachable from this package, and injecting the
    // same instance again replaces the earlier value.
    instance.searchFormUtils = searchFormUtils;
  }
}

/*
 * Supplies the flights journey-continuation GraphQL repository for Dagger. It holds three
 * providers: one for a b_2 value, one for the Rx3ApolloSource and one for the
 * BexApiContextInputProvider. Each get() reads all three afresh, in that order, then passes them
 * to FlightModule.Companion through the static method. The module's return value goes through
 * e_2.e before it reaches the caller.
 */
package com.ixrezo.shopping.flights.dagger;

import bx0.e_2;

import ca.b_2;

import com.ixrezo.bookings.services.Rx3ApolloSource;
import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider;
import com.ixrezo.flights.search.IFlightsJourneyContinuationIdGraphqlRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightModule_Companion_ProvidesFlightsJourneyContinuationIdGraphqlRepoFactory implements Factory<IFlightsJourneyContinuationIdGraphqlRepo> {
  private final Provider<b_2> apolloClientProvider;

  private final Provider<Rx3ApolloSource> rx3ApolloSourceProvider;

  private final Provider<BexApiContextInputProvider> contextInputProvider;

  /**
   * Only stores the providers. Nothing is resolved until get() runs.
   */
  public FlightModule_Companion_ProvidesFlightsJourneyContinuationIdGraphqlRepoFactory(
      Provider<b_2> apolloClientProvider,
      Provider<Rx3ApolloSource> rx3ApolloSourceProvider,
      Provider<BexApiContextInputProvider> contextInputProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.rx3ApolloSourceProvider = rx3ApolloSourceProvider;
    this.contextInputProvider = contextInputProvider;
  }

  @Override
  public IFlightsJourneyContinuationIdGraphqlRepo get() {
    // Every call resolves all three providers again, so new or shared instances follow the
    // providers' scopes. A provider that throws stops the call before the module is reached.
    return providesFlightsJourneyContinuationIdGraphqlRepo(apolloClientProvider.get(), rx3ApolloSourceProvider.get(), contextInputProvider.get());
  }

  public static FlightModule_Companion_ProvidesFlightsJourneyContinuationIdGraphqlRepoFactory create(
      Provider<b_2> apolloClientProvider,
      Provider<Rx3ApolloSource> rx3ApolloSourceProvider,
      Provider<BexApiContextInputProvider> contextInputProvider) {
    return new FlightModule_Companion_ProvidesFlightsJourneyContinuationIdGraphqlRepoFactory(apolloClientProvider, rx3ApolloSourceProvider, contextInputProvider);
  }

  /**
   * Static, so a caller already holding all three dependencies can build the repository without a
   * factory instance or providers.
   */
  public static IFlightsJourneyContinuationIdGraphqlRepo providesFlightsJourneyContinuationIdGraphqlRepo(
      b_2 apolloClient, Rx3ApolloSource rx3ApolloSource,
      BexApiContextInputProvider contextInputProvider) {
    return e_2.e(FlightModule.Companion.providesFlightsJourneyContinuationIdGraphqlRepo(apolloClient, rx3ApolloSource, contextInputProvider));
  }
}

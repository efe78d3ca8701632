/*
 * Declares the two suspending fetches for flight details, loading data and the messaging card,
 * which are both built from the same query-input provider.
 */
package com.ixrezo.flights.flightsInfoSite.data

import queries.ActionHandler2
import queries.CardModel
import optionals.ApolloResponse

interface FlightsInfoSiteRepository {

    suspend fun fetchLoadingData(params: FlightsInfoSiteQueryInputProvider): ApolloResponse<ActionHandler2.Data>

    suspend fun fetchMessagingCardData(params: FlightsInfoSiteQueryInputProvider): ApolloResponse<CardModel.ProductDetails>
}

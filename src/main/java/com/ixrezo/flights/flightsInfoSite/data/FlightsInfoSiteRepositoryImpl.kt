/*
 * Runs the two flight-details GraphQL queries through a coroutine client. Each fetch first derives
 * query state and criteria from the provider with getFlightDetailsQueryInputs, then sends them
 * with a context input. The fetches differ in the ancillary phase they pass (LOADING versus
 * LOADED), the operation they build, and the extra recommendations request that only the messaging
 * card carries.
 */
package com.ixrezo.flights.flightsInfoSite.data

import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider
import com.ixrezo.bookings.services.graphql.GraphQLCoroutinesClient
import app.content.AncillaryDetails
import queries.ActionHandler2
import queries.CardModel
import optionals.ApolloResponse
import optionals.AttachRecInputMapper

class FlightsInfoSiteRepositoryImpl(
    private val graphqlClient: GraphQLCoroutinesClient,
    private val contextProvider: BexApiContextInputProvider
) : FlightsInfoSiteRepository {

    override suspend fun fetchLoadingData(params: FlightsInfoSiteQueryInputProvider): ApolloResponse<ActionHandler2.Data> {
        // The context input is requested again on every call rather than cached, so each query
        // carries whatever the context provider returns at that moment.
        val flightDetailsQueryInputs = params.getFlightDetailsQueryInputs(
            ancillaryDetails = AncillaryDetails.LOADING
        )
        return graphqlClient.query(
            ActionHandler2(
                contextInput = contextProvider.getContextInput(),
                queryParams = flightDetailsQueryInputs.queryState,
                detailCriteria = flightDetailsQueryInputs.flightsDetailCriteria,
                flightDetailsUiComponentsCriteria = flightDetailsQueryInputs.flightsDetailComponentsCriteria
            )
        )
    }

    override suspend fun fetchMessagingCardData(params: FlightsInfoSiteQueryInputProvider): ApolloResponse<CardModel.ProductDetails> {
        val flightDetailsQueryInputs = params.getFlightDetailsQueryInputs(
            ancillaryDetails = AncillaryDetails.LOADED
        )
        return graphqlClient.query(
            CardModel(
                contextInput = contextProvider.getContextInput(),
                queryParams = flightDetailsQueryInputs.queryState,
                detailCriteria = flightDetailsQueryInputs.flightsDetailCriteria,
                flightDetailsUiComponentsCriteria = flightDetailsQueryInputs.flightsDetailComponentsCriteria,
                attachPlacementRecommendationsRequest = AttachRecInputMapper.map(params.insuranceCriteriaInput)
            )
        )
    }
}

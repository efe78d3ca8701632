/*
 * Builds a campaign recommendations GraphQL query from the parameters and runs it through the
 * coroutine client. The API context is read on each fetch, so every query carries the context
 * current at call time.
 */
package com.ixrezo.bookings.services.merch

import cl.CampaignRecommendationsQuery

import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider
import com.ixrezo.bookings.services.graphql.GraphQLCoroutinesClient

import ga.Optional
import ga.Response

import ha.HttpHeader

class MerchRemoteDataSourceImpl(
    private val client: GraphQLCoroutinesClient,
    private val contextInputProvider: BexApiContextInputProvider,
) : MerchRemoteDataSource {
    override suspend fun fetch(params: CampaignRecommendationsQueryParams): Response<CampaignRecommendationsQuery.Data> {
        val bexApiContext = contextInputProvider.getContextInput()
        // productsFilter is always wrapped as Present, while the two nullable fields go through
        // presentIfNotNull.
        val query = CampaignRecommendationsQuery(
            context = bexApiContext,
            numberOfCampaigns = Optional.presentIfNotNull(params.numberOfCampaigns),
            productsFilter = Optional.Present(params.productsFilter),
            modulePlacement = Optional.presentIfNotNull(params.modulePlacement),
        )
        // Each request adds a fixed x-page-id header alongside the query.
        return client.query(
            query,
            listOf(HttpHeader("x-page-id", "app.merch.graphql")),
        )
    }
}

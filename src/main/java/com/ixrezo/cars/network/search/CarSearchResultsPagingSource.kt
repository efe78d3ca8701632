/*
 * Loads car search listings page by page for the Paging library by re-running the GraphQL query
 * with a page index added to its selections. Each load takes the first response the query emits
 * and turns its pagination position into the key of the next page. The load-more analytics saved
 * from one response are sent as a click when the next page is requested, so loadMoreAnalytics
 * carries state from one call of load to the next. Paging runs forward only, because no previous
 * key is ever produced.
 */
package com.ixrezo.cars.network.search

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.ixrezo.analytics.tracking.uisPrime.Component
import com.ixrezo.bookings.services.graphql.GraphqlClient
import com.ixrezo.cars.analytics.CarsTracking
import com.ixrezo.cars.common.ReqResponseLoggingManager
import com.ixrezo.cars.network.extensions.bodyOrThrow

import da.s0_2

import ea.e_2

import fragment.AnalyticsData

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

import query.CarSearchResultsQuery

import type.KeyValueInput

class CarSearchResultsPagingSource(private val query: CarSearchResultsQuery, private val apolloClient: GraphqlClient,
                                   private val carResultTracking: CarsTracking,
                                   private val extensions: MutableMap<Component, Map<String, Any?>>, private val reqResponseLoggingManager: ReqResponseLoggingManager) : PagingSource<Int, CarSearchResultsQuery.Listing>() {

    private val requestHeaders: List<e_2> by lazy {
        e_2("x-page-id", "App.Car-Search.native,C,20").let { headerValues ->
            listOf(
                    headerValues
            )
        }
    }

    /**
     * Replaced at the end of every successful load, so at the start of a later load it holds the
     * previous response's load-more data, or null if that response had none.
     */
    var loadMoreAnalytics: AnalyticsData? = null

    private fun trackPageLoad() {
        carResultTracking.trackImpression(AnalyticsData("", "car-search-result-app", "App.Car-Search.native"))
    }

    /**
     * Sends one click for each item of every carListing in each listing's recommendation cards,
     * skipping null cards, listings and items.
     */
    private fun trackRecommendationEvent(channels: List<CarSearchResultsQuery.Listing>) {
        for (channel in channels) {
            channel.fragments.carRecommendations?.cards?.map { recCarListing ->
                recCarListing?.fragments?.carListing?.let { carListing ->
                    carListing.items?.map { productWrapper ->
                        carResultTracking.trackClick(productWrapper.fragments.analyticsData)
                    }
                }
            }
        }
    }

    private fun trackShowMoreEvent(analyticsObject: AnalyticsData) {
        carResultTracking.trackClick(analyticsObject)
    }

    private fun updateQueryParams(pageIndex: Int): CarSearchResultsQuery {
        // The page index is only appended when the query already carries a selection list
        val queryExtension = query.criteria.selections.a()
        val queryQueryContextWithPageId = query.criteria.copy(
                selections = s0_2.a.c(queryExtension?.plus(KeyValueInput("selPageIndex", "$pageIndex")))
        )
        return query.copy(criteria = queryQueryContextWithPageId)
    }

    /**
     * A null key marks the first load: it queries page 0 and skips both the show-more click and
     * the tracking inside the response mapping. Any exception from the query, the body extraction
     * or the tracking becomes LoadResult.Error.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CarSearchResultsQuery.Listing> {
        return try {
            params.key?.let { currentKey ->
                loadMoreAnalytics?.let {
                    trackShowMoreEvent(it)
                }
            }
            val newQuery = updateQueryParams(params.key ?: 0)
            val flow = apolloClient.query(newQuery, requestHeaders).map { data ->
                reqResponseLoggingManager.log(query, data)
                params.key?.let {
                    loadMoreAnalytics?.let {
                        // Writes into the map supplied by the caller, so the owner of that map
                        // sees the value after this load.
                        extensions[Component.Results] = data.e
                        carResultTracking.trackOmnitureEvent()
                        if (data.c?.carSearch?.alternative == null) {
                            trackPageLoad()
                        }
                    }
                }
                bodyOrThrow(data)
            }

            // Only the first emission is used. If the flow ends empty, queryData is null, so the
            // page is empty, has no next key, and paging stops.
            val queryData = flow.firstOrNull()

            val channels = queryData?.carSearch?.results?.listings ?: listOf()

            val nextPage = queryData?.carSearch?.results?.pagination?.let {
                // The next key is the end of this page: an index of 20 with a size of 20 gives 40.
                // If the pagination block is missing, nextPage stays null.
                val currentPage = it.position.index + it.position.size
                currentPage
            }

            // With a loadSize of 20 the limit is 40, so a page ending at 40 is tracked and one
            // ending at 60 is not.
            if (nextPage != null && nextPage <= (params.loadSize * 2)) {
                trackRecommendationEvent(channels)
            }

            val readmoreProductWrapper = queryData?.carSearch?.results?.pagination?.loadMore?.button?.
            fragments?.analyticsData

            loadMoreAnalytics = readmoreProductWrapper

            LoadResult.Page(
                    data = channels,
                    prevKey = null,
                    nextKey = nextPage
            )
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, CarSearchResultsQuery.Listing>): Int? {
        return state.d().b
    }

}

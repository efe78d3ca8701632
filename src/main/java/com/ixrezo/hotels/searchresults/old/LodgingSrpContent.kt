/*
 * Builds the search results screen inside the presenter's scope. It creates the query view models
 * for results, recent activity and filters, and stores them on the presenter. It then starts three
 * collectors that feed those models' states back into the presenter. The models must be assigned
 * before the collectors run, because each collector reads them from the presenter.
 */
package com.ixrezo.hotels.searchresults.old

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import queries.rememberQueryViewModel
import quickfilter.rememberQuickFilterViewModel

@Composable
fun LodgingSrpContent(
    presenter: HotelResultsPresenter,
    isAttachedToWindow: Boolean,
) = presenter.apply {

    val consumerQuery = query
    val consumerMediaQueryFetchAttributes = searchBatching
    srpViewModel = rememberQueryViewModel(
        query = consumerQuery,
        attributes = consumerMediaQueryFetchAttributes
    )

    val recentActivityQuery = queryRecentActivity.query
    recentActivitiesModel = rememberQueryViewModel(
        query = recentActivityQuery
    )

    val quickFilterViewModel = rememberQuickFilterViewModel()
    val filterQuery = filtersQuery
    filterViewModel = rememberQueryViewModel(
        query = filterQuery,
        attributes = presenter.searchBatching
    )


    // The flag is cleared first so later recompositions skip this block. The LaunchedEffect is
    // keyed on the refresh value read here, so it reruns refresh only when that value differs from
    // the previous key.
    if (needToRefreshCarousel) {
        val hasRefreshNotYetCompleted = refreshRecentActivity.collectAsState().value
        needToRefreshCarousel = false
        refreshRecentActivityKey = !refreshRecentActivityKey

        populateRecentActivitiesQuery(true)
        LaunchedEffect(hasRefreshNotYetCompleted) {
            recentActivitiesModel.refresh()
        }
        // Flip the refresh flag so the next refresh gets a new effect key
        refreshRecentActivity.d(!hasRefreshNotYetCompleted)
    }

    LaunchedEffect(true) {
        QuickFilterStateCollector(
            presenter = presenter,
            quickFilterViewModel = quickFilterViewModel
        ).collectFilterState()
    }

    LaunchedEffect(true) {
        RecentActivityStateCollector(presenter).collectRecentActivities()
    }

    LaunchedEffect(true) {
        SearchResultStateCollector(presenter).collectSearchResults()
    }

    // The second argument is true while no search result has arrived yet.
    ComposeLodgingPropertyListing(isAttachedToWindow, searchResult == null)
}

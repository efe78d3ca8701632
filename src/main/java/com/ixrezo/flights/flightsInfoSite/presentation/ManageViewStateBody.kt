/*
 * Routes each view state to the view model's flows: refresh states re-emit query inputs, and a
 * loading reset rebuilds prefetches and loading before re-emitting both queries.
 */
package com.ixrezo.flights.flightsInfoSite.presentation

import state.ViewState

internal suspend fun FlightsInfoSiteViewModelImpl.manageViewStateBody(viewState: ViewState) {
    when (viewState) {
        is ViewState.ScreenLoaded -> {
            // The trip type name is null when no search params are set.
            flightsInfoSitePagePerformance.onScreenViewLoaded(
                viewState.data,
                searchHandler.getSearchParams()?.tripType?.tripType?.name,
                viewState.isInitial
            )
        }

        is ViewState.RefreshPriceSummaryQuery -> _refreshPriceSummary.emit(getPriceSummaryQueryInputs())
        is ViewState.RefreshCalvaZaQuery -> _refreshCalvaZa.emit(
            getIxdeTiaDetailsStepInputParams(isRefresh = true)
        )

        is ViewState.ShowPriceSummary -> {
            _shouldShowPriceSummary.emit(viewState.shouldShow)
        }
        is ViewState.ConfigureLoading -> {
            // Existing prefetches are cancelled before executePrefetchLogic starts new ones.
            prefetchManager.cancelAllPrefetches()
            executePrefetchLogic()
            configureInfoSiteLoading(searchHandler.getSearchParams(), isRefresh = true)
            // The error is cleared before the refresh emissions, so reloaded content starts with
            // no stored error.
            flightsInfoSiteErrorData = null
            _refreshPriceSummary.emit(getPriceSummaryQueryInputs())
            _refreshPageContent.emit(getIxdeTiaDetailsStepInputParams(isRefresh = true))
        }
        ViewState.ShowSteppedDuetSurvey -> showSteppedDuetSurvey.emit(true)
    }
}

package com.norbevia.android.di.component.srp

import com.norbevia.android.aspect.pricing.AllInPricingOmnitureAspect
import com.norbevia.android.di.component.AppComponent
import com.norbevia.android.kes.KesOnAppTracker
import com.norbevia.android.logic.api.search.SearchApi
import com.norbevia.android.logic.remote.RemoteService
import com.norbevia.android.presentation.search.result.router.SearchResultPageActivity
import com.norbevia.android.presentation.search.result.router.SearchResultPageHandler
import com.norbevia.android.presentation.search.result.router.SearchResultPageRouter
import com.norbevia.android.ui.search.result.page.SearchResultPageViewModel
import com.norbevia.android.ui.search.result.page.StartupFragment
import com.norbevia.android.ui.search.result.tracking.SearchResultTracker

/**
 * The search results page's objects: its view model (searching the hotel search server), router,
 * handler, page tracker and starting tab, and what its aspects report through.
 */
class SrpComponent private constructor(activity: SearchResultPageActivity) {

    private val appComponent = AppComponent.AppComponentHelper.get(activity)

    val tracker = SearchResultTracker(appComponent.reportingService())

    val startupFragment = StartupFragment()

    private val viewModel = SearchResultPageViewModel(this, SearchApi(RemoteService(activity.applicationContext)))

    fun inject(activity: SearchResultPageActivity) {
        activity.viewModel = viewModel
        activity.router = SearchResultPageRouter(activity)
        activity.handler = SearchResultPageHandler(activity, viewModel)
        activity.mvtConfig = appComponent.mvtConfig()
        activity.kesOnAppTracker = KesOnAppTracker(appComponent.mvtConfig())
    }

    fun inject(aspect: AllInPricingOmnitureAspect) {
        aspect.setReportingService(appComponent.reportingService())
    }

    /**
     * Drops the page's running search.
     */
    fun release() {
        viewModel.release()
    }

    companion object {
        fun create(activity: SearchResultPageActivity) = SrpComponent(activity)
    }
}

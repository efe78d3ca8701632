/*
 * Declares the tracking operations for the activity search results screen. It also restates the
 * tracking property from TrackingProvider, so callers holding this type can reach the underlying
 * event tracker directly. Implementations are given raw inputs such as ApiError, search params,
 * result cards and FilterAnalytics, and derive the reported values from them. This means callers
 * do not prepare analytics strings themselves.
 */
package com.ixrezo.lx.tracking

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.ixrezo.bookings.androidcommon.filters.viewmodel.FilterAnalytics
import com.ixrezo.bookings.androidcommon.utils.PageUsableData
import com.ixrezo.bookings.data.ApiError
import com.ixrezo.bookings.data.lx.LxSearchParams
import com.ixrezo.lx.common.LXHelperSource
import com.ixrezo.lx.common.LXSearchResultCard
import com.ixrezo.platformfeatures.abacus.ABTestEvaluator
import tracking.Tracking
import tracking.TrackingProvider

interface LXResultsTrackingSource : TrackingProvider {
    override val tracking: Tracking

    fun trackCurrentLocationFailure(apiError: ApiError)
    fun trackLXCampaignBannerImpression(rfrrId: String)
    fun trackLXClick(clientSideAnalytics: ClientSideAnalytics?)
    fun trackLXMapCloseClick()
    fun trackLXMapListClick()
    fun trackLXMapMarkerClick(price: String)
    fun trackLXMapToggleClick()
    fun trackLXReviewInfoIconClickedOpen(rfrrId: String, linkName: String)
    fun trackLXReviewInfoIconDialogClosed(rfrrId: String, linkName: String)
    /**
     * Takes the helper used to classify discounts and the search params needed for dates, region
     * and paging. It also receives page timing data and whether the banner is visible.
     */
    fun trackLXSearch(lxHelper: LXHelperSource, lxSearchParams: LxSearchParams, tiles: List<LXSearchResultCard>, pageUsableData: PageUsableData,
                      abTestEvaluator: ABTestEvaluator, isSWPBannerVisible: Boolean)
    fun trackLinkQuickFilter(filter: FilterAnalytics)
    fun trackLocationSearchBox()
    fun trackNoResultHeading(rfrrId: String, linkName: String)
    fun trackNoSearchResults(apiError: ApiError)
    fun trackSWPToggle(isSWPApplied: Boolean)
    /**
     * Both arguments are nullable, so callers can pass values from a response without checking
     * them first.
     */
    fun trackSortDisclaimerClick(referrerId: String?, linkName: String?)
}

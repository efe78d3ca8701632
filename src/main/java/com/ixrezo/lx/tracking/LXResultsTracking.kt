/*
 * Builds and sends Omniture analytics for the activity search results screen, and exposes a lazily
 * created clickstream adapter as its Tracking. Page-load methods get an analytics object from
 * internalTrackAppLX, set props and evars, and then call track(). Click methods delegate to
 * trackLinkLX with a referrer id and a link name. The search page load is the most involved path.
 * trackLXSearch flattens the result cards into a list of activity entries, appends the events to a
 * shared StringBuilder in a fixed order, and passes that builder to setLxSRPProductString, which
 * writes the products string and the deal breakdown prop.
 */
package com.ixrezo.lx.tracking

import activities.AncillaryRequest
import app.content.DealType
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.clickstream.Tracker
import com.ixrezo.analytics.legacy.AppAnalytics
import com.ixrezo.analytics.tracking.OmnitureTracking
import com.ixrezo.bookings.androidcommon.filters.viewmodel.FilterAnalytics
import com.ixrezo.bookings.androidcommon.utils.Log
import com.ixrezo.bookings.androidcommon.utils.PageUsableData
import com.ixrezo.bookings.data.ApiError
import com.ixrezo.bookings.data.lx.LxSearchParams
import com.ixrezo.bookings.utils.Strings
import com.ixrezo.lx.common.LXHelperSource
import com.ixrezo.lx.common.LXSearchResultCard
import com.ixrezo.platformfeatures.abacus.ABTestEvaluator
import tracking.Tracking
import tracking.TrackingProvider

class LXResultsTracking(clickstreamTracker: Tracker) : LXResultsTrackingSource, OmnitureTracking(), TrackingProvider {
    private val LX_NO_SEARCH_RESULTS = "App.LX.NoResults"
    private val LX_DESTINATION_SEARCH = "App.LX.Dest-Search"
    private val LX_SEARCH = "App.LX.Search"
    private val LX_MAP_CLOSE_BUTTON_CLICKED = "App.LX.Search.Map.Back"
    private val LX_MAP_LIST_BUTTON_CLICKED = "App.LX.Search.Map.List"
    private val LX_MAP_MARKER_CLICKED = "App.LX.Search.Map.RedemptionPin"
    private val LX_MAP_PILL_BUTTON_CLICKED = "App.LX.Search.PillMap"
    private val lxSWP = "App.LX.Search.SWP"
    private val LX_MAP_VIEW_LINK_NAME = "Search Results Map View"

    /**
     * The adapter wraps the constructor's tracker and is built only when tracking is first read.
     * After that, the same instance is returned on every read.
     */
    private val tracker: ClickstreamTrackingAdapter by lazy {
        ClickstreamTrackingAdapter(clickstreamTracker)
    }

    override val tracking: Tracking
        get() = tracker

    /**
     * Reports under the same page name as a normal search load. Prop 36 is set only when the error
     * has an errorInfo and that errorInfo has a non-null cause. Otherwise the page load is sent
     * without it.
     */
    override fun trackCurrentLocationFailure(apiError: ApiError) {
        Log.d(TAG, "Tracking \"App.LX.Search\" pageLoad...")
        val analytics = OmnitureTracking.internalTrackAppLX(LX_SEARCH)

        val errorInfo = apiError.errorInfo
        if (errorInfo != null) {
            val cause = errorInfo.cause
            cause?.let {
                analytics.setProp(36, it)
            }
        }

        analytics.track()
    }

    override fun trackLXCampaignBannerImpression(rfrrId: String) {
        OmnitureTracking.trackLinkLX(rfrrId, "LX SRP CMPGN Banner")
    }

    override fun trackLXClick(clientSideAnalytics: ClientSideAnalytics?) {
        OmnitureTracking.trackLinkLX(clientSideAnalytics?.referrerId, clientSideAnalytics?.linkName)
    }

    override fun trackLXMapCloseClick() {
        OmnitureTracking.trackLinkLX(LX_MAP_CLOSE_BUTTON_CLICKED, LX_MAP_VIEW_LINK_NAME)
    }

    override fun trackLXMapListClick() {
        OmnitureTracking.trackLinkLX(LX_MAP_LIST_BUTTON_CLICKED, LX_MAP_VIEW_LINK_NAME)
    }

    /**
     * The price is joined to the constant with no separator. For example, a price of "45" gives
     * "App.LX.Search.Map.RedemptionPin45".
     */
    override fun trackLXMapMarkerClick(price: String) {
        OmnitureTracking.trackLinkLX("$LX_MAP_MARKER_CLICKED$price", LX_MAP_VIEW_LINK_NAME)
    }

    override fun trackLXMapToggleClick() {
        OmnitureTracking.trackLinkLX(LX_MAP_PILL_BUTTON_CLICKED, LX_MAP_VIEW_LINK_NAME)
    }

    override fun trackLXReviewInfoIconClickedOpen(rfrrId: String, linkName: String) {
        OmnitureTracking.trackLinkLX(rfrrId, linkName)
    }

    override fun trackLXReviewInfoIconDialogClosed(rfrrId: String, linkName: String) {
        OmnitureTracking.trackLinkLX(rfrrId, linkName)
    }

    override fun trackLXSearch(
        lxHelper: LXHelperSource,
        lxSearchParams: LxSearchParams,
        tiles: List<LXSearchResultCard>,
        pageUsableData: PageUsableData,
        abTestEvaluator: ABTestEvaluator,
        isSWPBannerVisible: Boolean
    ) {
        // Produces one list covering every tile's entries, in tile order. That order becomes each
        // entry's eVar32 position in the products string.
        val activities = tiles.asSequence().flatMap { it.card.b().asSequence() }.map { it.a() }.toList()
        val filterStartDate = lxSearchParams.startDate
        val filterEndDate = lxSearchParams.activityEndDate
        // A missing destination input gives an empty string, so eVar48 is then skipped below.
        val regionId = lxSearchParams.activityDestinationInput?.e()?.a() ?: ""
        val regionName = lxSearchParams.activityDestinationInput?.d()?.a() ?: ""
        Log.d(TAG, "Tracking \"App.LX.Search\" pageLoad...")
        val analytics = OmnitureTracking.internalTrackAppLX(LX_SEARCH)
        // Events are appended in a set order. The list starts with "event30,event56", then gets
        // event430 if needed, then the product-string events, then event486 and event118. A
        // non-first page with the banner shown therefore ends in ",event486,event118".
        val events = StringBuilder()
        analytics.setProp(4, regionName)
        analytics.setEvar(4, "D=c4")
        events.append("event30,event56")

        val thirdPartyActivitiesCount = getThirdPartyActivityCount(activities)
        if (thirdPartyActivitiesCount > 0) {
            events.append(",event430")
        }
        analytics.setProp(46, thirdPartyActivitiesCount.toString())
        OmnitureTracking.setDateValues(analytics, filterStartDate, filterEndDate)
        // This must run before appendEvents, because it appends to the same events builder.
        setLxSRPProductString(analytics, lxHelper, activities, events)

        if (Strings.isNotEmpty(regionId)) {
            analytics.setEvar(48, regionId)
        }

        // Prop 1 holds the entry count and is left unset when there are no results.
        if (activities.isNotEmpty()) {
            analytics.setProp(1, activities.size.toString())
        }

        if (!lxSearchParams.isFirstPage) {
            events.append(",event486")
        }

        if (isSWPBannerVisible) {
            events.append(",event118")
        }

        analytics.appendEvents(events.toString())
        OmnitureTracking.addPageLoadTimeTrackingEvents(analytics, pageUsableData)

        analytics.track()
    }

    override fun trackLinkQuickFilter(filter: FilterAnalytics) {
        OmnitureTracking.trackLinkLX(filter.referrerId, "Search Results Update")
    }

    override fun trackLocationSearchBox() {
        Log.d("OmnitureTracking", "Tracking \"$LX_DESTINATION_SEARCH\" pageLoad...")
        val analytics = OmnitureTracking.internalTrackAppLX(LX_DESTINATION_SEARCH)

        analytics.track()
    }

    override fun trackNoResultHeading(rfrrId: String, linkName: String) {
        OmnitureTracking.trackLinkLX(rfrrId, linkName)
    }

    override fun trackNoSearchResults(apiError: ApiError) {
        Log.d("OmnitureTracking", "Tracking \"$LX_NO_SEARCH_RESULTS\" pageLoad...")
        val analytics = OmnitureTracking.internalTrackAppLX(LX_NO_SEARCH_RESULTS)
        // The region is reported only when it is non-empty, and eVar4 is set only together with
        // prop 4.
        if (Strings.isNotEmpty(apiError.regionId)) {
            analytics.setProp(4, apiError.regionId)
            analytics.setEvar(4, "D=c4")
        }

        val errorInfo = apiError.errorInfo
        if (errorInfo != null && Strings.isNotEmpty(errorInfo.cause)) {
            analytics.setProp(36, apiError.errorInfo.cause)
        }
        analytics.track()
    }

    override fun trackSWPToggle(isSWPApplied: Boolean) {
        // The link text is built from the base name plus a suffix. Applying gives
        // "App.LX.Search.SWP.Toggle.Apply", and removing gives "App.LX.Search.SWP.Toggle.Remove".
        val linkText = StringBuilder(lxSWP)
        if (isSWPApplied) {
            linkText.append(".Toggle.Apply")
        } else {
            linkText.append(".Toggle.Remove")
        }
        OmnitureTracking.trackLinkLX(linkText.toString(), "LX Search Update")
    }

    override fun trackSortDisclaimerClick(referrerId: String?, linkName: String?) {
        OmnitureTracking.createAndTrackLinkEvent(referrerId, linkName)
    }

    /**
     * Counts the entries whose n() is non-empty. Null entries add nothing, so an empty list
     * returns 0.
     */
    private fun getThirdPartyActivityCount(activities: List<AncillaryRequest?>): Int {
        return activities.asSequence().fold(0) { count, activity ->
            if (Strings.isNotEmpty(activity?.n())) count + 1 else count
        }
    }

    /**
     * Makes one pass over the entries. For each entry it appends a product of the form
     * ";LX:<f>;;;eventNNN;eVar32=<position>|eVar39=<deal>|eVar30=<geo>", with a comma in front of
     * every product after the first. It also collects counts for the deal breakdown prop.
     */
    private fun setLxSRPProductString(analytics: AppAnalytics, lxHelper: LXHelperSource, activities: List<AncillaryRequest?>, events: StringBuilder) {
        var position = 1
        var productString = StringBuilder()
        var dealBreakDown = StringBuilder()
        var eventValBestPriceGuarantee = ""
        var dealType: DealType? = null
        var fullPriceActivitiesCount = 0
        var bestPriceGuaranteeCount = 0
        var eventValBookWithConfDisc = false
        activities.forEach {
            eventValBestPriceGuarantee = ""
            // eventValBestPriceGuarantee is reset to "" just above, so an entry without this value
            // falls back to an empty string and is not treated as best-price.
            var bestPriceGuarantee = it?.e()?.b()?.a() ?: eventValBestPriceGuarantee
            var isBestPriceGuarantee = Strings.isNotEmpty(bestPriceGuarantee)
            productString.append(if (position == 1) ";LX:" else ",;LX:")
            productString.append(it?.f())
            productString.append(";;;")
            val ticketCount = it?.l()?.f()?.toInt() ?: 0
            // If any entry has at least one ticket, eventValBookWithConfDisc becomes true and
            // stays true. That selects ",event390" for the whole page.
            if (ticketCount >= 1) {
                productString.append("event390")
                eventValBookWithConfDisc = true
            } else {
                productString.append("event391")
            }
            productString.append(";eVar32=$position")
            val discount = it?.a()?.a()?.a()?.d()

            val isAddonDiscount = lxHelper.isAddOnDiscount(discount)
            val isMemberDiscount = lxHelper.isMemberDiscount(discount)

            // An add-on discount takes precedence over a member discount. An entry that is
            // discounted and also has a best price is tagged "MIP+VBP" or "MOD+VBP".
            // fullPriceActivitiesCount counts only discounted entries.
            when {
                isAddonDiscount || isMemberDiscount -> {
                    if (isAddonDiscount) {
                        productString.append("|eVar39=")
                        productString.append("MIP")
                        // dealType keeps the type of the last discounted entry. That type alone
                        // decides which deal events and breakdown are used after the loop.
                        dealType = DealType.DEAL_ADD_ON
                    } else {
                        productString.append("|eVar39=")
                        productString.append("MOD")
                        dealType = DealType.DEAL_MEMBER
                    }
                    fullPriceActivitiesCount++
                    if (isBestPriceGuarantee) {
                        productString.append("+VBP")
                        bestPriceGuaranteeCount++
                    }
                }
                isBestPriceGuarantee -> {
                    productString.append("|eVar39=VBP")
                    bestPriceGuaranteeCount++
                }
                else -> productString.append("|eVar39=NONE")
            }
            productString.append("|eVar30=")
            val regionId = it?.h()?.b()?.a()?.i()
            var geoString = it?.h()?.b()?.a()?.e()
            // When a region id exists, the geo value becomes "<regionId>-<geo>". Otherwise the geo
            // value is appended as it is.
            if (regionId != null) {
                geoString = "$regionId-$geoString"
            }
            productString.append(geoString)
            position++
        }
        analytics.setProducts("$productString")
        events.append(if (eventValBookWithConfDisc) ",event390" else ",event391")
        val isAddonDiscount = lxHelper.isAddOnDiscount(dealType)
        val isMemberDiscount = lxHelper.isMemberDiscount(dealType)
        when {
            isAddonDiscount -> {
                events.append(",event154,event132")
                dealBreakDown.append("LXMIP.Y$fullPriceActivitiesCount.MDEALS.N")
            }
            isMemberDiscount -> {
                dealBreakDown.append("LXMIP.N.MDEALS.Y$fullPriceActivitiesCount")
                events.append(",event226")
            }
        }
        // bestPriceGuaranteeCount counts entries in both the discounted and the best-price-only
        // branches.
        events.append(if (bestPriceGuaranteeCount > 0) ",event422" else eventValBestPriceGuarantee)
        // Example: two add-on entries, one of which has a best price, give
        // "LXMIP.Y2.MDEALS.N.VBP.Y1". With no discounts and no best prices, dealType stays null
        // and the result is "LXVBP.N".
        dealType?.let {
            dealBreakDown.append(".VBP.")
        } ?: dealBreakDown.append("LXVBP.")
        dealBreakDown = dealBreakDown.append(if (bestPriceGuaranteeCount > 0) "Y$bestPriceGuaranteeCount" else "N")
        analytics.setProp(68, dealBreakDown.toString())
    }

    companion object {
        private val TAG = "LXResultsTracking"
    }
}

/*
 * Declares the analytics callbacks that an implementation must supply. Each method returns Unit
 * and is called only for its side effect. Most take no arguments. The others carry the context to
 * report: a response and page timing for the product-information load, widget types for the
 * expand, collapse and read-more events, ticket keys, checkout totals, error messages, and scroll
 * positions. Nothing here fixes an order of calls. Implementations decide whether repeated calls
 * are reported again.
 */
package com.ixrezo.lx.tracking

import activity.SortAndFilterBody
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.ixrezo.bookings.androidcommon.utils.PageUsableData
import com.ixrezo.lx.infosite.activityinfo.ActivityInfoWidgetType
import com.ixrezo.lx.infosite.expandableinfo.ExpandableInfoWidgetType
import com.ixrezo.platformfeatures.Money
import org.joda.time.LocalDate

interface LXInfositeTrackingSource {
    
    fun trackAppBucketing()
    fun trackLinkLXChangeDate()
    fun trackLinkLXMapOpen()
    fun trackAppLXAATestInfosite()
    fun trackLinkLXMapSelectTicket()
    fun trackLinkLXMapClose()
    fun trackLinkLXPriceBreakUpOpen()
    fun trackLinkLXPriceBreakUpClose()
    fun trackLinkLXRedemptionReadMore()
    fun trackLinkLXRedemptionPopUpDone()
    /**
     * Takes the full response object together with the page timing data, so an implementation can
     * report product details and load time in a single call. The two flags are passed through as
     * given.
     */
    fun trackAppLXProductInformation(
        bexActivityDetailsResponse: SortAndFilterBody.Response,
        pageUsableData: PageUsableData, 
        hasCampaignDeal: Boolean,
        isSWPApplied: Boolean
    )
    fun trackLinkLXGalleryOpenImage()
    /**
     * The position is passed as an Int, and the interface places no bound on it.
     */
    fun trackLXGalleryImageScroll(position: Int)
    fun trackLXLinkActivityInfoReadMore(activityInfoWidgetType: ActivityInfoWidgetType)
    fun trackLXLinkActivityInfoPopUpDone(activityInfoWidgetType: ActivityInfoWidgetType)
    fun trackLinkLXExpandableWidgetExpand(expandableInfoWidgetType: ExpandableInfoWidgetType)
    fun trackLinkLXExpandableWidgetCollapse(expandableInfoWidgetType: ExpandableInfoWidgetType)
    fun trackActivityWithVideo()
    fun trackLXGalleryVideoOpen(clientSideAnalytics: ClientSideAnalytics)
    fun trackLXGalleryFullScreenVideo()
    fun trackLXFullScreenMapDisplayed()
    fun trackTicketSectionViewed()
    fun trackStickySelectTicketClick()
    /**
     * The key identifies which ticket changed. Remove and add take the same kind of key, so their
     * events can be matched up.
     */
    fun trackTicketRemove(key: String)
    fun trackTicketAdd(key: String)
    /**
     * lxActivityLocation is the only nullable argument. Every other checkout value must be
     * supplied, including totalPrice as a Money and the selected ticket count.
     */
    fun trackLXCheckoutStarted(
        lxActivityLocation: String?,
        totalPrice: Money,
        lxOfferSelectedDate: String,
        selectedTicketCount: Int,
        lxActivityTitle: String,
        regionId: String,
        activityId: String
    )
    fun trackLXCheckoutWebViewLoaded()
    fun trackOffersLoaded(activityId: String, pageUsableData: PageUsableData)
    fun trackLXServerError(errorMsg: String)
    fun trackLXOfferError(errorMsg: String)
    /**
     * mSelectedDate may be null. The position is reported together with totalOffersCount, so the
     * two can be compared.
     */
    fun trackLXOfferSectionScroll(position: Int, totalOffersCount: Int, mSelectedDate: LocalDate?)
    fun trackAppLXCreateTripFail(errorMsg: String)
    fun trackLXReviewInfoIconClickedOpen(rfrrId: String, linkName: String)
    fun trackLXReviewInfoIconDialogClosed(rfrrId: String, linkName: String)
    fun trackLXReviewPageLoad()
    fun trackLXReviewSelectTicket()
    fun trackLXReviewLoadingError(errorMsg: String)

    // Cleanliness analytics
    fun trackCleanlinessSeeMore()
    /**
     * Unlike the review info icon callbacks above, both arguments here are nullable.
     */
    fun trackLXReviewsTap(rfrrId: String?, linkName: String?)
}

/*
 * Declares the helper contract that LXHelperProvider fulfils. It covers price and money
 * conversion, disclaimer dialog analytics and text, deal-badge checks and tracking codes,
 * review-count and rating texts, toolbar date ranges, and search cards with an optional
 * nearest-redemption distance. Text methods return "" rather than null when there is nothing to
 * show, except getDisclaimerIconDialogText, which may return null.
 */
package com.ixrezo.lx.common

import activity.ActivityData
import app.content.BadgeType
import pricing.Disclaimer
import pricing.TicketPriceInfo
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.data.lx.LocationType
import com.ixrezo.lx.infosite.textinfo.vbp.VbpPriceBreakdownInfo
import com.ixrezo.platformfeatures.Money
import com.google.android.gms.maps.model.LatLng
import money.MoneyValue
import org.joda.time.LocalDate
import results.DataResult

interface LXHelperSource {
    fun getVbpPrices(ticketPrices: List<TicketPriceInfo.TicketPrice>): List<VbpPriceBreakdownInfo>
    /**
     * In the shown implementation, a null sourceLocation returns cards without distance info.
     */
    fun setDistanceToNearestRedemptionPoint(activities: List<DataResult.Activity>, sourceLocation: Pair<LocationType, LatLng>?): List<LXSearchResultCard>
    fun getPriceText(moneyObject: MoneyValue): String
    fun getCloseDialogAnalytics(disclaimer: Disclaimer): ClientSideAnalytics?
    fun getOpenDialogAnalytics(disclaimer: Disclaimer): ClientSideAnalytics?
    fun getDisclaimerIconDialogText(disclaimer: Disclaimer): String?
    fun getMoneyObject(moneyObject: MoneyValue?): Money?
    fun isMemberDiscount(type: BadgeType?): Boolean
    fun isAddOnDiscount(type: BadgeType?): Boolean
    fun getDealTypeForTracking(badgeType: BadgeType?): String
    fun approvedReviewCountText(approvedReviewCount : Int, rating : Double) : String
    fun formattedReviewCount(numberOfReviews: Int): String
    fun highlightedReviewCountText(approvedReviewCount : Int, rating : Double): String
    fun getRatingSuperlativeText(rating : Double): String
    fun hasCampaignDeal(activity: ActivityData.Activity?): Boolean
    /**
     * Takes its own StringSource, separate from any the implementation was built with.
     */
    fun getToolbarSearchDateText(stringSource: StringSource, startDate: LocalDate, endDate: LocalDate, isContDesc: Boolean): String
}

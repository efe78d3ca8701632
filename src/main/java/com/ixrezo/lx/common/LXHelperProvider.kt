/*
 * Turns activity data into display text and search cards: it formats prices, review counts, rating
 * labels and date ranges, reads analytics and message text from disclaimer dialogs, and classifies
 * deal badges. Most string work goes through the constructor's stringSource, but
 * getToolbarSearchDateText uses the source passed to it. setDistanceToNearestRedemptionPoint is
 * the card entry point. With no source location it wraps each activity as it is. With a location
 * it pools every redemption point of an activity and stores the nearest distance on that
 * activity's single card. getVbpPrices reuses getPriceText, and both review-count texts reuse
 * formattedReviewCount.
 */
package com.ixrezo.lx.common

import activity.ActivityData
import app.content.BadgeType
import ancillary.AncillaryRequest
import pricing.Disclaimer
import pricing.TicketPriceInfo
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.ixrezo.bookings.androidcommon.map.utils.MapUtils
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.data.lx.LXDistanceInfo
import com.ixrezo.bookings.data.lx.LocationType
import com.ixrezo.bookings.utils.time.LocaleBasedDateFormatUtils
import com.ixrezo.lx.R
import com.ixrezo.lx.infosite.textinfo.vbp.VbpPriceBreakdownInfo
import com.ixrezo.platformfeatures.Money
import com.google.android.gms.maps.model.LatLng
import money.MoneyValue
import java.math.BigDecimal
import java.text.NumberFormat
import org.joda.time.LocalDate
import results.DataResult

class LXHelperProvider(private val stringSource: StringSource) : LXHelperSource {

    /**
     * The close action and its action are read without null checks, so the result is null only
     * when the analytics or its client-side fragment is absent.
     */
    override fun getCloseDialogAnalytics(disclaimer: Disclaimer): ClientSideAnalytics? {
        return disclaimer.closeAction().action().analytics()?.clientSideAnalytics()
    }

    /**
     * The open trigger may be absent as well, and any missing link in the chain gives null.
     */
    override fun getOpenDialogAnalytics(disclaimer: Disclaimer): ClientSideAnalytics? {
        return disclaimer.openAction().trigger()?.analytics()?.clientSideAnalytics()
    }

    override fun getDisclaimerIconDialogText(disclaimer: Disclaimer): String? {
        // Only the first item is read, so at least one item is expected. Its primary text wins,
        // its secondary text is the fallback, and null comes back when both are absent.
        val dialogMessage = (disclaimer.items()[0] as Disclaimer.Item).primaryContent()?.text()
        if (dialogMessage != null) {
            return dialogMessage
        }

        return (disclaimer.items()[0] as Disclaimer.Item).secondaryContent()?.text()
    }

    /**
     * Builds one breakdown per ticket price in input order. An empty list gives an empty result.
     */
    override fun getVbpPrices(ticketPrices: List<TicketPriceInfo.TicketPrice>): List<VbpPriceBreakdownInfo> {
        val vbpPriceBreakdowns: ArrayList<VbpPriceBreakdownInfo> = arrayListOf()
        for (price in ticketPrices) {
            vbpPriceBreakdowns.add(
                    VbpPriceBreakdownInfo(
                            price.label(),
                            getPriceText(price.priceInfo().price().amount().money())
                    )
            )
        }
        return vbpPriceBreakdowns
    }

    /**
     * A null source location skips all distance work, and the cards come back with distanceInfo
     * never set here.
     */
    override fun setDistanceToNearestRedemptionPoint(activities: List<DataResult.Activity>, sourceLocation: Pair<LocationType, LatLng>?): List<LXSearchResultCard> {
        return sourceLocation?.let {
            prepareActivitiesWithDistance(activities, it)
        } ?: prepareActivities(activities)
    }

    override fun getPriceText(moneyObject: MoneyValue): String {
        val amount = BigDecimal(moneyObject.amount().toString())
        val showDecimal = LXUtils.isDecimalPresent(moneyObject.amount())
        // Without currency info the result is an empty string rather than a bare number.
        var moneyobj = moneyObject.currencyInfo()?.let {
            Money(amount, it.code(), it.symbol()).getFormattedMoneyUsingCurrencySymbol(showDecimal)
        } ?: run {
            ""
        }
        return moneyobj
    }

    /**
     * A null input gives null. Missing currency info still gives a Money, with an empty code and
     * symbol, whereas getPriceText returns "" in that case.
     */
    override fun getMoneyObject(moneyObject: MoneyValue?): Money? {
        return moneyObject?.let {
            Money(BigDecimal(moneyObject.amount().toString()), moneyObject.currencyInfo()?.code() ?: "", moneyObject.currencyInfo()?.symbol() ?: "")
        }
    }

    override fun isMemberDiscount(type: BadgeType?): Boolean {
        return type == BadgeType.DEAL_MEMBER
    }

    override fun isAddOnDiscount(type: BadgeType?): Boolean {
        return type == BadgeType.DEAL_ADD_ON
    }

    /**
     * The codes line up with isMemberDiscount and isAddOnDiscount. A null badge type and every
     * other type give "NONE".
     */
    override fun getDealTypeForTracking(badgeType: BadgeType?): String {
        return when(badgeType) {
            BadgeType.DEAL_MEMBER -> {
                "MOD"
            }
            BadgeType.DEAL_ADD_ON -> {
                "MIP"
            }
            else -> {
                "NONE"
            }
        }
    }

    /**
     * Measures from the source to every destination with MapUtils and keeps the smallest. A null
     * list or an empty list gives null. For example, distances 2.4 and 0.8 sort to [0.8, 2.4], so
     * 0.8 is passed to LXUtils.getDistance and tagged with the source's LocationType and the
     * default unit.
     */
    private fun getDistance(sourceLocation: Pair<LocationType, LatLng>, destinationLocations: List<AncillaryRequest.Location>?): LXDistanceInfo? {
        if (destinationLocations == null) {
            return null
        }

        val distances = arrayListOf<Double>()
        for(destinationLocation in destinationLocations) {
            val coordinates = destinationLocation.coordinates()
            val distance = MapUtils.getDistance(sourceLocation.second.latitude, sourceLocation.second.longitude,
                    coordinates.latitude(), coordinates.longitude())
            distances.add(distance)
        }

        // After sorting, the nearest redemption point comes first
        distances.sort()
        return distances.firstOrNull()?.let {
            LXDistanceInfo(sourceLocation.first, LXUtils.getDistance(it), LXUtils.getDefaultDistanceUnit())
        }

    }

    /**
     * A count of 1 or more selects the plural form and fills "reviews" with the locale-formatted
     * count. A rating of 3.0 or above picks the lx template and lower ratings pick the common one.
     * A count of 0 or below gives "".
     */
    override fun approvedReviewCountText(approvedReviewCount : Int, rating : Double) : String {
        if(approvedReviewCount >= 1) {
            val reviewTemplateId = if (rating >= 3.0) {
                R.plurals.lx_n_reviews_TEMPLATE
            } else {
                com.ixrezo.bookings.androidcommon.R.plurals.n_reviews_TEMPLATE
            }
            return stringSource.template(reviewTemplateId, approvedReviewCount)
                .putOptional("reviews", formattedReviewCount(approvedReviewCount)).format().toString()
        }
        return ""
    }

    override fun formattedReviewCount(numberOfReviews: Int): String {
        // The default locale sets the grouping, so 12345 becomes "12,345" under US English.
        val format = NumberFormat.getInstance()
        return format.format(numberOfReviews)
    }

    /**
     * Same output as approvedReviewCountText for a low rating. The rating is ignored here, so the
     * common template is always used.
     */
    override fun highlightedReviewCountText(approvedReviewCount : Int, rating : Double): String {
        if(approvedReviewCount >= 1) {
            return stringSource.template(com.ixrezo.bookings.androidcommon.R.plurals.n_reviews_TEMPLATE, approvedReviewCount)
                .putOptional("reviews", formattedReviewCount(approvedReviewCount)).format().toString()
        }
        return ""
    }

    /**
     * The buckets are [3.0,3.5), [3.5,4.0) and [4.0,4.5), then [4.5,5.0] inclusive, so 4.5 gives
     * Amazing and 4.49 gives Great. Ratings below 3.0, above 5.0 or NaN fail every test and give
     * "".
     */
    override fun getRatingSuperlativeText(rating : Double): String {
        if(rating >= 3.0 && rating < 3.5)  {
            return stringSource.fetch(R.string.lx_recommendation_no_superlative)
        } else if(rating >= 3.5 && rating < 4.0) {
            return stringSource.fetch(R.string.lx_recommendation_superlativeGood)
        } else if(rating >= 4.0 && rating < 4.5) {
            return stringSource.fetch(R.string.lx_recommendation_superlativeGreat)
        } else if(rating >= 4.5 && rating <= 5.0) {
            return stringSource.fetch(R.string.lx_recommendation_superlativeAmazing)
        }
        return ""
    }

    override fun hasCampaignDeal(activity: ActivityData.Activity?): Boolean {
        // Any null link in the chain makes the comparison false.
        return (activity?.details()?.badges()?.badge()?.type() == BadgeType.CAMPAIGN_DEAL)
    }

    /**
     * Equal dates give one short date. Otherwise the two dates fill "startdate" and "enddate" in a
     * range template, and isContDesc selects its cont_desc variant.
     */
    override fun getToolbarSearchDateText(stringSource: com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource, startDate: LocalDate, endDate: LocalDate, isContDesc: Boolean): String {
        return if (endDate.isEqual(startDate)) {
            LocaleBasedDateFormatUtils.localDateToMMMd(startDate)
        } else {
            val template = if (isContDesc) {
                com.ixrezo.bookings.androidcommon.R.string.start_to_end_date_range_cont_desc_TEMPLATE
            } else {
                com.ixrezo.bookings.androidcommon.R.string.start_dash_end_date_range_TEMPLATE
            }
            stringSource.template(template)
                .put("startdate", LocaleBasedDateFormatUtils.localDateToMMMd(startDate))
                .put("enddate", LocaleBasedDateFormatUtils.localDateToMMMd(endDate)).format()
        }.toString()
    }


    /**
     * Produces one card per activity in input order, with distanceInfo left untouched.
     */
    private fun prepareActivities(activityTiles: List<DataResult.Activity>): List<LXSearchResultCard> {
        val mapList = arrayListOf<LXSearchResultCard>()
        for(singleActivityTile in activityTiles) {
            val lxSearchCard = LXSearchResultCard(singleActivityTile)
            mapList.add(lxSearchCard)
        }
        return mapList
    }

    private fun prepareActivitiesWithDistance(activities: List<DataResult.Activity>, sourceLocation: Pair<LocationType, LatLng>): List<LXSearchResultCard> {
        val mapList = arrayListOf<LXSearchResultCard>()

        for (activity in activities) {
            val searchCard = LXSearchResultCard(activity)

            // The card is added once, with the nearest point across all location entries
            val destinationLocations = arrayListOf<AncillaryRequest.Location>()
            for (location in activity.locations()) {
                // Null request or redemption data contributes no points.
                location.request()?.redemption()?.locations()?.let { destinationLocations.addAll(it) }
            }

            // An activity whose entries gave no points gets null here, because getDistance returns
            // null for an empty list.
            searchCard.distanceInfo = getDistance(sourceLocation, destinationLocations)
            mapList.add(searchCard)
        }
        return mapList
    }

}

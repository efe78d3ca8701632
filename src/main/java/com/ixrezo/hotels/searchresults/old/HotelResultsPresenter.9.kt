/*
 * Hosts the hotel search results screen: it inflates the results layout, turns property-card taps
 * into a Hotel object pushed through hotelSelectedSubject, reacts to map interactions and search
 * playback, and logs image analytics for cards. The injected fields and the lateinit viewModel
 * must be set before most methods run, since playback, destroy, hero-image tracking and analytics
 * all go through viewModel. Analytics flow from logSrpAnalyticsEvents, which filters out repeats
 * using in-memory key lists, to logImageAnalyticsEvent and logImageAnalytics, which build the
 * payload list. Those key lists live as long as this presenter, so each event is logged at most
 * once per instance.
 */
package com.ixrezo.hotels.searchresults.old

import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixrezo.account.user.IUserStateManager
import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.analytics.tracking.uisPrime.EventType
import com.ixrezo.bookings.analytics.AnalyticsLogger
import com.ixrezo.bookings.androidcommon.checkout.WebViewHeaderProvider
import com.ixrezo.bookings.androidcommon.extensions.isVisible
import com.ixrezo.bookings.androidcommon.navigation.HotelLauncher
import com.ixrezo.bookings.data.abacus.AbacusUtils
import com.ixrezo.bookings.data.hotels.Hotel
import com.ixrezo.bookings.data.hotels.HotelTrackingInfo
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.bookings.platformfeatures.buildconfig.BuildConfigProvider
import com.ixrezo.hotels.R
import com.ixrezo.hotels.searchresults.BaseHotelResultsPresenter
import com.ixrezo.hotels.utils.HotelAnalyticsEvent
import com.ixrezo.hotels.utils.ReservationDateRangeParser
import com.google.gson.Gson
import com.google.gson.JsonParser
import gallery.GalleryData
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import lodging.BrandResultListingLodgingAdUrl
import lodging.SponsoredAnalytics
import models.ClientSideAnalytics
import models.HeroImageAnalytics
import models.HttpUri
import models.PropertyImage
import models.UisPrimeAnalytics
import p3.l0_2
import playback.PlaybackAction
import searchmap.MapInteraction
import signals.SignalProvider

@Suppress("LargeClass", "MagicNumber")
class HotelResultsPresenter : BaseHotelResultsPresenter() {
    private var isFirstSearch = true
    /**
     * A val fixed at 0, so handlingTheTravelAdvisory compares every index against 0.
     */
    private val lastVisibleItem: Int = 0

    /**
     * The Named qualifier picks the evaluator bound under that name; isSharedUITravelAdvisoryTest
     * reads its variant.
     */
    @Inject
    @field:Named("ABTestEvaluator")
    lateinit var abTestEvaluator: ABTestEvaluator

    @Inject
    lateinit var userStateManager: IUserStateManager

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var webViewHeaderProvider: WebViewHeaderProvider

    @Inject
    lateinit var hotelLauncher: HotelLauncher

    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    /**
     * Must be assigned before onDestroy, onPlaybackAction or any analytics call; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HotelResultsViewModel

    lateinit var cachedShortlist: Set<String>

    override fun inflate() {
        View.inflate(context, R.layout.widget_hotel_results, this)
    }

    var isCacheChangeExternal = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        l0_2.y0(loadingOverlay, context.resources.getDimensionPixelSize(R.dimen.launch_tile_margin_side))
    }

    override fun onDestroy() {
        // Subscriptions are disposed first so no stream callback reaches the view model after its
        // own onDestroy has run.
        compositeDisposable.dispose()
        viewModel.onDestroy()
        super.onDestroy()
    }

    fun refreshSearch(shortlist: Set<String>, loadingScreenContentDescription: String) {
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            emitPropertyListingData(shortlist, loadingScreenContentDescription, false)
        }
    }

    internal fun routeToSelectedProperty(
            hotelId: String?,
            sponsoredAnalytics: SponsoredAnalytics?,
            regionName: String?,
            propertyName: String?,
            hotelImageList: List<PropertyImage>?,
            isMESOAd: Boolean,
            badgeText: String?,
            cardLinkUrl: String?,
    ) {
        // Taps during a running transition are dropped, so a second Hotel is not emitted while the
        // first is still animating.
        if (transitionRunning) {
            return
        }
        val hotel = Hotel().apply {
            // A null id becomes an empty string rather than leaving the id unset.
            setHotelId(hotelId ?: "")
            setHotelImageList(hotelImageList)
            setNeighborhoodName(regionName)
            setMESOAd(isMESOAd)

            cardLinkUrl?.let {
                // Reservation dates are taken from the card link only when a link exists.
                setReservationDates(ReservationDateRangeParser(cardLinkUrl).parseDates())
            }
            badgeText?.let {
                // Only this badge, matched case-insensitively, is copied; any other badge text is
                // dropped.
                if (it.equals("VIP Access", ignoreCase = true)) {
                    setBadgeText(badgeText)
                }
            }

            propertyName?.let { setLocalizedName(it) }

            sponsoredAnalytics?.let {
                // Copies the seven sponsored ad fields so the selected hotel keeps its ad tracking
                // and beacon URLs.
                val hotelTrackingInfo = HotelTrackingInfo(
                    it.trackingId,
                    it.advertiserId,
                    it.campaignId,
                    it.creativeId,
                    it.impressionBeaconUrl,
                    it.clickBeaconUrl,
                    it.renderBeaconUrl,
                )
                setTrackingInfo(hotelTrackingInfo)
            }
        }
        // Subscribers to this subject act on the selection; nothing here opens a screen directly.
        hotelSelectedSubject.onNext(hotel)
    }

    /**
     * handle the travel advisory based on index ~ last visible item during scrolling
     **/
    fun handlingTheTravelAdvisory(index: Int) {
        // With lastVisibleItem at 0, index 0 shows the advisory and index 3 hides it; visibility
        // is changed only when it differs.
        if (index <= lastVisibleItem) {
            if (!travelAdvisory.isVisible()) {
                travelAdvisory.visibility = View.VISIBLE
            }
        } else {
            if (travelAdvisory.isVisible()) {
                travelAdvisory.visibility = View.GONE
            }
        }
    }

    fun handleMapInteraction(interaction: MapInteraction, signalProvider: SignalProvider) {
        when (interaction) {
            is MapInteraction.FilteredSearch -> runFilteredSearch(interaction.filters, signalProvider)
            is MapInteraction.PinTapped -> trackMapPinTap()
            is MapInteraction.HideFilters -> {
                floatingPill.setShowFiltersOnMapMode(false)
                floatingPill.setFiltersSectionVisibility()
            }
            is MapInteraction.OpenFilters -> startHotelFilterActivity()
            is MapInteraction.CardClosed,
            MapInteraction.MapClosed -> {
                // The FAB is animated back to 0 only if a map card height had been recorded, then
                // the state is reset for both close events.
                if (lastVisibleMapCardHeight != null) {
                    animateFab(0f)
                }
                lastVisibleMapCardHeight = null
                detailToResultTransition = false
            }
        }
    }

    fun handleSoldOutHotel(hotelId: String) {
        adapter.hotelSoldOut.onNext(hotelId)
    }

    fun onPlaybackAction(action: PlaybackAction) {
        if (action is PlaybackAction.Search) {
            try {
                // Params are built with the view model's page size; an IllegalArgumentException
                // from either call is logged and that playback search is skipped.
                val params = searchFormUtils.createHotelSearchParams(
                    action.searchData.searchResultParams,
                    viewModel.searchPaginationPageSize()
                )
                viewModel.onSearchPlaybackAction(params)
            } catch (ex: IllegalArgumentException) {
                logger.logException(ex)
            }
        }
    }

    fun isSharedUITravelAdvisoryTest(): Boolean {
        return abTestEvaluator.isVariant1(AbacusUtils.OneIdentityPreNotificationBannersForROW)
    }

    fun isFirstSearch(): Boolean {
        return isFirstSearch
    }

    fun isSharedUiSrpPlaybackEnabled(): Boolean {
        // Playback counts as enabled when the search form flag is on or the view model reports a
        // VR brand.
        return searchFormUtils.isSharedUiSrpPlaybackEnabled() || viewModel.isVrBrand()
    }

    internal fun getUisPrimeHotelProductDetails(
        id: String,
        uisPrimeMessage: UisPrimeAnalytics.Message,
        galleryData: GalleryData,
        index: Int,
        cardImageIndex: Int
    ): UISPrimeData.UISHotelProduct {

        // Payload fields win; missing ones fall back. productId falls back to id parsed as Int,
        // the image fields to the gallery image at cardImageIndex (null when that index is out of
        // range), and sortPosition to index + 1, so card 2 gets position 3. sponsored has no
        // fallback.
        val jsonObject = JsonParser.parseString(uisPrimeMessage.payload)
        val hotelProduct = Gson().fromJson(jsonObject, UISPrimeData.UISHotelProduct::class.java)
        val imageDetails = galleryData.images.getOrNull(cardImageIndex)

        return UISPrimeData.UISHotelProduct(
            hotelProduct.productId ?: id.toInt(),
            hotelProduct.imageId ?: imageDetails?.imageId?.toInt(),
            hotelProduct.algoMediaGuid ?: imageDetails?.mediaGuid,
            UISPrimeData.ImageGalleryAlgorithm(
                hotelProduct.imageGalleryAlgorithm?.name ?: "heroaesthetics.v20190411-hsc.v20190223"
            ), hotelProduct.sortPosition ?: (index + 1), hotelProduct.sponsored
        )
    }

    internal fun logHeroImageAttemptEvent(attemptEventList: List<HeroImageAnalytics.AttemptEvent>?) {
        // A null list logs nothing; otherwise each event's adaptExEvent is tracked in list order.
        attemptEventList?.let { eventActions ->
            eventActions.forEach { action ->
                viewModel.hotelTracking.trackAdaptExEvent(
                    action.eventData.adaptExEvent
                )
            }
        }
    }

    internal fun logHeroImageSuccessEvent(successEventList: List<HeroImageAnalytics.SuccessEvent>?) {
        successEventList?.let { eventActions ->
            eventActions.forEach { action ->
                viewModel.hotelTracking.trackAdaptExEvent(
                    action.eventData.adaptExEvent
                )
            }
        }
    }

    // Keys of events already logged, so each one is tracked only once
    private val impressionHotelIdList = ArrayList<String>()
    /**
     * Click keys are "id-cardImageIndex", so hotel "123" at image 2 gives "123-2".
     */
    private val itemClickHotelIdList = ArrayList<String>()
    /**
     * Swipe keys are "index-cardImageIndex", built from card position rather than hotel id.
     */
    private val galleryCarousalSwipedList = ArrayList<String>()

    fun logSrpAnalyticsEvents(
        id: String,
        galleryData: GalleryData,
        isCompactEnabled: Boolean,
        index: Int,
        cardImageIndex: Int,
        analyticsType: HotelAnalyticsEvent
    ) {
        // Event types other than these three are never logged from here.
        val shouldLogAnalytics = when (analyticsType) {
            HotelAnalyticsEvent.LIST_IMPRESSION -> id !in impressionHotelIdList
            HotelAnalyticsEvent.THUMBNAIL_CLICK -> "$id-$cardImageIndex" !in itemClickHotelIdList
            HotelAnalyticsEvent.CAROUSEL_SWIPE -> "$index-$cardImageIndex" !in galleryCarousalSwipedList
            else -> false
        }

        if (shouldLogAnalytics) {
            logImageAnalyticsEvent(
                id,
                galleryData,
                index,
                isCompactEnabled,
                analyticsType,
                cardImageIndex
            )
            // The key is stored even if logImageAnalyticsEvent found no analytics pair, so that
            // event is not tried again.
            when (analyticsType) {
                HotelAnalyticsEvent.LIST_IMPRESSION -> {
                    impressionHotelIdList.add(id)
                }

                HotelAnalyticsEvent.THUMBNAIL_CLICK -> {
                    itemClickHotelIdList.add("$id-$cardImageIndex")
                }

                HotelAnalyticsEvent.CAROUSEL_SWIPE -> {
                    galleryCarousalSwipedList.add("$index-$cardImageIndex")
                }

                else -> {}
            }
        }
    }

    fun logImageAnalyticsEvent(
        id: String,
        galleryData: GalleryData,
        index: Int,
        isCompactEnabled: Boolean,
        analyticsType: HotelAnalyticsEvent,
        cardImageIndex: Int
    ) {
        // getAnalyticsDataObject supplies the analytics pair; a null result ends the call with
        // nothing logged.
        when (analyticsType) {
            HotelAnalyticsEvent.CAROUSEL_SWIPE,
            HotelAnalyticsEvent.LIST_IMPRESSION,
            HotelAnalyticsEvent.THUMBNAIL_CLICK -> {
                val analytics = getAnalyticsDataObject(analyticsType, galleryData)
                analytics?.let {
                    logImageAnalytics(
                        id,
                        analyticsType,
                        index,
                        cardImageIndex,
                        galleryData,
                        isCompactEnabled,
                        analytics
                    )
                }
            }

            else -> {

            }
        }
    }

    internal fun logImageAnalytics(
        id: String,
        analyticsType: HotelAnalyticsEvent,
        index: Int,
        cardImageIndex: Int,
        galleryData: GalleryData,
        isCompactSRP: Boolean,
        analytics: Pair<String, String>
    ) {
        // Impressions use the first UIS prime message, or null when there is none; clicks and
        // swipes use the other builder without a message.
        val haProducts = when (analyticsType) {
            HotelAnalyticsEvent.LIST_IMPRESSION -> {
                getUisPrimeAllHotelProductsImpression(
                    id,
                    galleryData.uisPrimeAnalytics?.messages?.getOrNull(0),
                    index,
                    cardImageIndex,
                    galleryData
                )
            }

            HotelAnalyticsEvent.THUMBNAIL_CLICK, HotelAnalyticsEvent.CAROUSEL_SWIPE -> {
                getUisPrimeAllHotelProductsForAnalytics(
                    id,
                    index,
                    cardImageIndex,
                    galleryData
                )
            }

            else -> {
                null
            }
        }
        val imageTracking = getImageTrackingObject(isCompactSRP, cardImageIndex)
        // The page identity values are fixed for every image event logged here.
        val pageIdentity = UISPrimeData.PageIdentity(20, "H", "App.Hotels.Search")
        val analyticsList = ArrayList<Pair<String, String>>()
        // Entries are added in the order products, image tracking, page identity. If haProducts is
        // null, the safe call gives null and toString() turns it into the text "null".
        analyticsList.add(
            Pair(
                haProducts?.schemaName.toString(),
                Gson().x(haProducts).toString()
            )
        )
        analyticsList.add(
            Pair(
                imageTracking.schemaName,
                Gson().x(imageTracking).toString()
            )
        )
        analyticsList.add(
            Pair(
                pageIdentity.schemaName,
                Gson().x(pageIdentity).toString()
            )
        )

        logAnalyticsEvent(analytics, analyticsList, analyticsType)
    }

    internal fun onAlternateDestinationCardClick(
        discoveryClientSideAnalytics: ClientSideAnalytics,
        httpURI: HttpUri?
    ) {
        // The click is tracked before launching, even when there is no URI to open.
        viewModel.hotelTracking.trackLink(
            discoveryClientSideAnalytics.linkName,
            discoveryClientSideAnalytics.referrerId,
            EventType.Click
        )
        httpURI?.let {
            // Opens the link only when a URI is present.
            viewModel.hotelLauncher.startActivity(
                context = context,
                url = it.value.toUri(),
                openExpediaDomain = false,
                isOutboundLink = false
            )
        }
    }

    fun loadWebView(solriLioLodgingAdURL: BrandResultListingLodgingAdUrl) {
        val webViewURL = solriLioLodgingAdURL.webViewUrl.orEmpty()
        val webViewURLQuery = solriLioLodgingAdURL.clickUrl.orEmpty()
        // substringAfter returns the whole string when "adurl=" is absent, so "x?adurl=abc" gives
        // "abc", and an empty click URL gives an empty string.
        val adTrackingURL = webViewURLQuery.substringAfter("adurl=")
        // The render beacon is fired before the web view is launched.
        fireRenderBeacon(solriLioLodgingAdURL)
        egWebViewLauncher.launchMerchWebViewWithInterceptor(context, webViewURL, adTrackingURL)
    }
}

/*
 * Renders the hotel search results list through a shared Compose component and turns every
 * interaction that list reports into navigation, analytics, favourites updates, filter searches or
 * floating-pill positioning on this view. ComposeLodgingPropertyListing first reads feature flags,
 * A/B variants and cached search parameters. It then builds the request context and several
 * callback lambdas, and hands them all to HotelListingPropertyList. Clicks on properties and
 * recent-activity cards set needToRefreshCarousel. The sort-and-filter footer handler replaces
 * resultsCountQuery each time it runs, and isPaginationCall decides whether an empty search
 * reports "no results". hotelLauncher, viewModel and resultsCountQuery are lateinit, so they must
 * be assigned before the composable runs or fires callbacks.
 */
package com.ixrezo.hotels.searchresults.old

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.ixrezo.analytics.tracking.uisPrime.EventType
import com.ixrezo.bookings.androidcommon.navigation.HotelLauncher
import com.ixrezo.bookings.androidcommon.utils.DeviceUtils
import com.ixrezo.bookings.data.abacus.AbacusUtils
import com.ixrezo.bookings.extensions.addTo
import com.ixrezo.bookings.features.Features
import com.ixrezo.bookings.utils.Constants
import com.ixrezo.hotels.searchresults.BaseHotelResultsPresenter
import com.ixrezo.hotels.searchresults.favourites.HotelFavoritesActivity
import com.ixrezo.hotels.searchresults.favourites.widget.HotelFavoritesToast
import com.ixrezo.hotels.utils.HotelAnalyticsEvent
import compositionlocal.LocalSignalProvider
import compositionlocal.localContextInput
import compositionlocal.localRequestConfig
import discovery.DiscoveryInteraction
import fetchresult.FetchResult
import graphqlinput.PrivacyTrackingState
import graphqlinput.ShoppingSearchCriteriaInput
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import listinginteraction.PropertyListInteraction
import listinginteraction.showsCheckIcon
import listingui.HotelListingPropertyList
import listingui.SearchState
import recentactivity.CreateTripMutation
import resultscount.ResultsCountQuery
import sortfilter.DynamicSortAndFilterFooterHandler

/**
 * Compose-backed results presenter whose behaviour is driven by the view model, the feature source
 * and the A/B evaluator that BaseHotelResultsPresenter provides.
 */
class HotelResultsPresenter(context: Context, attrs: AttributeSet?) : BaseHotelResultsPresenter(context, attrs) {

    /**
     * Opens the sign-in, create-account and external-link screens from click callbacks; it must be
     * assigned before any click arrives, or the lateinit access throws.
     */
    lateinit var hotelLauncher: HotelLauncher

    /**
     * When true, a SearchError with an empty response does not emit on noResultsSubject, so a
     * later page that comes back empty does not show the no-results state.
     */
    private var isPaginationCall = false

    /**
     * Set to true whenever a property card or a recent-activity card is clicked.
     */
    private var needToRefreshCarousel = false

    /**
     * Starting query for the dynamic sort-and-filter footer; updateQuery replaces it with a copy
     * holding the new shopping criteria, so each update builds on the last.
     */
    lateinit var resultsCountQuery: ResultsCountQuery

    /**
     * Source of feature checks, trackers, subjects and handlers used throughout the composable;
     * must be set before composition.
     */
    lateinit var viewModel: HotelResultsViewModel

    /**
     * Collected as Compose state and passed to the listing as its sponsored click handler
     * argument, so a new emitted value recomposes the listing.
     */
    private val state: MutableStateFlow<SearchState>

    /**
     * Gathers flags and callbacks, renders the listing, then starts a search from cached params
     * only when the view is not attached to a window.
     */
    @Composable
    override fun ComposeLodgingPropertyListing(isAttachedToWindow: Boolean, triggerSearchCall: Boolean) {
        val signalProvider = LocalSignalProvider.current
        // Both conditions must hold: for example, with the view-model flag on but locale "en_GB",
        // the value is false and the context input is left unchanged.
        val isPrivacyTrackingEnabled = (
            viewModel.isPrivacyTrackingEnabled() &&
                localContextInput().locale == "en_US"
            )
        val isCompactSRP = viewModel.isCompactCardSRPEnabled()
        val shouldShowCompareM1 = viewModel.shouldShowCompareM1()
        val cachedParams = viewModel.getCachedParams()
        // Falls back from shortName to fullName to displayName, then to an empty string; with no
        // cached params or no suggestion the featured text is empty.
        val featuredText = cachedParams?.suggestion?.regionNames?.shortName
            ?: cachedParams?.suggestion?.regionNames?.fullName
            ?: cachedParams?.suggestion?.regionNames?.displayName
            ?: ""
        val isInterstitialView = viewModel.shouldUpdateAirportSearchToMultiCity()
        // collectAsState makes the listing recompose whenever the flow emits a new SearchState.
        val sponsoredClickHandler = state.asStateFlow().collectAsState()
        val oneKeyState = viewModel.oneKeyState.collectAsState()
        val loyaltyInputData = viewModel.getTeldaLiaInputData()
        // Marks the request context as CAN_TRACK only when privacy tracking is enabled; otherwise
        // the composition-local context input is passed through as is.
        val contextInput = if (isPrivacyTrackingEnabled) {
            localContextInput().copy(privacyTrackingState = Optional.Present(PrivacyTrackingState.CAN_TRACK))
        } else {
            localContextInput()
        }
        val requestConfig = localRequestConfig()
        val isTablet: Boolean = DeviceUtils.isTablet(getContext())
        // The banner needs both the A/B variant and the presenter's own package check.
        val showOneKeyBanner = getAbTestEvaluator().isVariant1(AbacusUtils.TeldaLiaFeatureToggle) &&
            shouldShowPackageOneKeyBanner()
        // The package banner shows only when the feature is on and the search came from packages.
        val isEnabledPackagesAlroTiaBanner = getFeatureSource().isFeatureEnabled(Features.all.enablePackageAlroTiaBanner) &&
            getBaseViewModel().getFromPackages()
        val shouldShowRecentActivity = shouldShowRecentActivitiesCarousel()
        // True when the base view model reports the search came from the property details page.
        val isStandAloneHotel = getBaseViewModel().getFromPDP()
        // Reads the sort and filter footer from the results count response and re-runs that query with new criteria.
        val updateDynamicSortAndFilter = object : DynamicSortAndFilterFooterHandler {
            // The safe cast returns null for any response that is not a ResultsCountQuery result,
            // and the listing then gets no footer.
            override fun <D : Query.Data> extractSortAndFilterFooter(data: D?) = (data as? ResultsCountQuery.Data)
                ?.propertySearch?.summary?.fragments?.sortAndFilterFooter

            override fun <D : Query.Data> updateQuery(shoppingSearchCriteriaInput: ShoppingSearchCriteriaInput): Query<D> {
                // If the stored query has no criteria, getOrNull yields null and presentIfNotNull
                // makes the criteria Absent, so the new shopping criteria are not kept.
                resultsCountQuery = resultsCountQuery.copy(
                    criteria = Optional.presentIfNotNull(
                        resultsCountQuery.criteria.getOrNull()?.copy(
                            shoppingSearchCriteria = Optional.presentIfNotNull(shoppingSearchCriteriaInput)
                        )
                    )
                )
                // The cast is unchecked because of type erasure; the caller's D has to be
                // ResultsCountQuery.Data for later reads of the result to work.
                @Suppress("UNCHECKED_CAST")
                return resultsCountQuery as Query<D>
            }
        }
        // Passing null instead of the handler hides the dynamic sort-and-filter footer.
        val extractionDynamicSortAndFilter = if (viewModel.shouldShowDynamicSortAndFilterFooter()) {
            updateDynamicSortAndFilter
        } else {
            null
        }
        // Klarna is shown unless the hide feature is enabled.
        val showKlarna = !getFeatureSource().isFeatureEnabled(Features.all.shouldHideKlarnaOnSRPAndroid)
        // Dispatches each listing interaction; the most common ones are matched first, and the
        // rest fall through to the nested when.
        val listen: (PropertyListInteraction) -> Unit = { propertyListInteraction ->
            when (propertyListInteraction) {
                is PropertyListInteraction.LinkClick -> {
                    val hrefLink = propertyListInteraction.action.resource.value
                    // Only the hotel info-site pattern sees the lowercased link; the account
                    // checks and the sponsored matcher use the original text, so "/SignIn" does
                    // not match "/signin".
                    val lowerHref = hrefLink.lowercase(Locale.ROOT)
                    val matcher = Constants.HOTEL_INFO_SITE_PATTERN.matcher(lowerHref)
                    val sponsoredRegex = createHobHotelMatcherByLink(hrefLink)
                    // Order decides the route: account links win over property patterns, so a link
                    // with both "/signup" and a hotel path opens create-account.
                    if (hrefLink.contains("/createaccount") || hrefLink.contains("/signup")) {
                        hotelLauncher.showCreateAccount(context)
                    } else if (hrefLink.contains("/signin") || hrefLink.contains("/login")) {
                        hotelLauncher.showAccountSignIn(context, true)
                    } else if (matcher.find()) {
                        // The first capture group of the info-site pattern is passed on as the
                        // property to open.
                        routeToSelectedProperty(matcher.group(1))
                    } else if (sponsoredRegex.find()) {
                        routeToSelectedProperty(sponsoredRegex.group(1))
                    } else if (hrefLink.contains("paymentType=FREE_CANCELLATION")) {
                        viewModel.getFreeCancellationFilterApplied().onNext(Unit)
                    } else {
                        // Any link that no branch above matched is opened as a URI through the
                        // launcher.
                        hotelLauncher.startActivity(context, Uri.parse(hrefLink), false, false)
                    }
                }

                is PropertyListInteraction.ScreenUsable -> {
                    getPerformanceTracker().screenUsable(viewModel.getScreenId())
                }

                is PropertyListInteraction.NextPage -> {
                    // Passes the signal provider read during composition so the next-page fetch
                    // can use it.
                    fetchNextPage(propertyListInteraction, signalProvider)
                }

                is PropertyListInteraction.FavoriteClick -> {
                    // Signed-in users toggle the favourite in place; everyone else is sent to the
                    // favourites screen.
                    if (getUserStateManager().isUserAuthenticated()) {
                        // Nothing happens when there is no save state or no property id; only the
                        // first id is used.
                        propertyListInteraction.property.content.saveState?.let { saveState ->
                            saveState.propertyIds?.firstOrNull()?.let { propertyId ->
                                this.setCacheChangeExternal(false)
                                // Saving shows a toast, while removing does not.
                                if (!saveState.isSaved) {
                                    HotelFavoritesToast(context).show()
                                    viewModel.getGetFavoritesCache().invoke().saveFavoriteId(propertyId)
                                } else {
                                    viewModel.getGetFavoritesCache().invoke().removeFavoriteId(propertyId)
                                }
                            }
                        }
                    } else {
                        val intent = Intent(getContext(), HotelFavoritesActivity::class.java)
                        // The shop-with-points extra is null when there are no cached params.
                        intent.putExtra("INFOSITE_DEEPLINK_USE_SWP", getBaseViewModel().getCachedParams()?.shopWithPoints)
                        getContext().startActivity(intent)
                    }
                }

                else -> {
                    // Second-level when for the remaining interaction types; types matched in
                    // neither when are ignored.
                    when (propertyListInteraction) {
                        is PropertyListInteraction.ProgressChange -> {
                            // Lifts the progress view by the pill height while visible; for
                            // example, a 120px pill gives a translationY of -120f, and hiding
                            // resets it to 0f.
                            getProgressView().translationY = if (propertyListInteraction.isVisible) {
                                -getFloatingPill().height.toFloat()
                            } else {
                                0f
                            }
                            getProgressView().visibility = if (propertyListInteraction.isVisible) View.VISIBLE else View.GONE
                        }

                        is PropertyListInteraction.TripsAction -> {
                            viewModel.getTripsViewDataHandler().handle(
                                this,
                                null,
                                propertyListInteraction.tripsViewData
                            )
                        }

                        is PropertyListInteraction.ShopWithPointsToggle -> {
                            viewModel.getToggleSWP().invoke()
                        }

                        is PropertyListInteraction.LoadingChange -> {
                            setSrpLoading(propertyListInteraction.isLoading)
                        }

                        is PropertyListInteraction.PropertyClick -> {
                            // Each property click subscribes again to the redraw and
                            // comparable-detail subjects, and the subscriptions last until the
                            // composite disposable is cleared.
                            needToRefreshCarousel = true
                            val property = propertyListInteraction.property
                            viewModel.trackSharedUiScrollDepth(propertyListInteraction.scrollDepth)
                            var reDrawDialog = propertyListInteraction.reDrawDialog
                            getReDrawComparableDialog().subscribe {
                                reDrawDialog()
                            }.addTo(getCompositeDisposable())
                            var onShowComparableProperty = propertyListInteraction.onShowComparableProperty
                            getComparableDetailSubject().subscribe {
                                onShowComparableProperty(it)
                            }.addTo(getCompositeDisposable())
                            // Passes the card's pricing, product key, room request, check-icon
                            // state, headline and comparison tracking value so the next screen
                            // starts with the listing's context.
                            routeToSelectedProperty(
                                property.id,
                                property.priceSummary,
                                property.productKey,
                                property.eapid,
                                property.originalRoomsRequest,
                                showsCheckIcon(property),
                                property.content.headline?.text,
                                property.comparison?.trackingInfo?.value
                            )
                            viewModel.logSrpToPdpExperience()
                        }

                        is PropertyListInteraction.SearchError -> {
                            // An empty response means "no results" only on a first-page search;
                            // any other failure goes to the general exception handler.
                            if (isSearchResultsEmpty(propertyListInteraction.response)) {
                                if (!isPaginationCall) {
                                    viewModel.getHotelSearchManager().noResultsSubject.onNext(true)
                                }
                            } else {
                                onSearchExceptionError(propertyListInteraction.error)
                            }
                        }

                        is PropertyListInteraction.PricingHeaderSelection -> {
                            // Publishes the raw value of the selected pricing header option.
                            getPricingHeaderSelectedSubject().onNext(propertyListInteraction.selection.option.value)
                        }

                        is PropertyListInteraction.WebViewLoad -> {
                            loadWebView(propertyListInteraction.content)
                        }

                        is PropertyListInteraction.RenderBeacon -> {
                            fireRenderBeacon(propertyListInteraction.beacon)
                        }

                        is PropertyListInteraction.FilterClick -> {
                            startHotelFilterActivity()
                        }

                        is PropertyListInteraction.ListingRenderBeacon -> {
                            viewModel.fireRenderBeacon(propertyListInteraction.beacon)
                        }

                        is PropertyListInteraction.FilterSearch -> {
                            val filters = propertyListInteraction.filters
                            runFilteredSearch(filters, signalProvider)
                        }

                        is PropertyListInteraction.ActionClick -> {
                            // Nothing happens if the action, link or url is null; unlike
                            // LinkClick, property links are not routed in-app and sign-in is
                            // called without the extra flag.
                            propertyListInteraction.action
                                ?.link?.url
                                ?.let { x ->
                                    val uri = Uri.parse(x)
                                    if (uri.toString().contains("/createaccount") || uri.toString().contains("/signup")) {
                                        hotelLauncher.showCreateAccount(context)
                                    } else if (uri.toString().contains("/signin") || uri.toString().contains("/login")) {
                                        hotelLauncher.showAccountSignIn(context)
                                    } else {
                                        hotelLauncher.startActivity(context, uri, false, false)
                                    }
                                }
                        }

                        is PropertyListInteraction.HideFilters -> {
                            // Hides filters in list mode, then refreshes the pill's filter section
                            // so it shows the change.
                            getFloatingPill().setShowFiltersOnListMode(false)
                            getFloatingPill().setFiltersSectionVisibility()
                        }

                        is PropertyListInteraction.AlternateDestinationClick -> {
                            // Passes the card's destination link target and its title text to the
                            // alternate-destination handler.
                            val x = propertyListInteraction.card
                            onAlternateDestinationCardClick(
                                x.content
                                    .destination
                                    .link
                                    .target
                                    .value,
                                x.content
                                    .destination
                                    .title
                                    .styledText
                                    .fragment
                                    .span
                                    .text
                            )
                        }

                        is PropertyListInteraction.CompareSheetChange -> {
                            // A missing sheet height counts as 0.
                            setM2SheetHeight(propertyListInteraction.sheetHeight ?: 0)
                            setM2ComparisonExperience(viewModel.shouldShowCompareM2())
                            // Keeps the floating pill above the compare sheet for each sheet state.
                            when (propertyListInteraction.sheetState) {
                                // With M2 on, the pill clears the sheet offset, the M2 height and
                                // its own height; for example, offset 200, M2 80 and pill 60 give
                                // -340f. A collapsed sheet leaves the pill where it is.
                                PropertyListInteraction.CompareSheetState.NUM_PROPERTIES -> {
                                    bottomSheetHasOneProperty = false
                                    val finalPillTranslation = if (viewModel.shouldShowCompareM2()) {
                                        getM2SheetHeight() + getFloatingPill().height.toFloat()
                                    } else {
                                        0f
                                    }
                                    if (!isCompareSheetCollapsed()) {
                                        getFloatingPill().translationY = if (isCompareSheetDisplayed()) {
                                            -(compareSheetOffset() + finalPillTranslation)
                                        } else {
                                            0f
                                        }
                                    }
                                }

                                // Marks the sheet as holding one property and adds the M2 height
                                // only if M2 is on and the sheet is not collapsed; for example,
                                // offset 200 and M2 80 give -280f.
                                PropertyListInteraction.CompareSheetState.ONE_PROPERTY,
                                PropertyListInteraction.CompareSheetState.SHOWN -> {
                                    setCompareSheetDisplayed(true)
                                    bottomSheetHasOneProperty = true
                                    val finalPillTranslation = if (viewModel.shouldShowCompareM2() && !isCompareSheetCollapsed()) {
                                        getM2SheetHeight().toFloat()
                                    } else {
                                        0f
                                    }
                                    if (!isCompareSheetCollapsed()) {
                                        getFloatingPill().translationY = -(compareSheetOffset() + finalPillTranslation)
                                    }
                                }

                                // Uses the one-property flag set by earlier states: the pill
                                // height is added only when the sheet holds several properties.
                                PropertyListInteraction.CompareSheetState.EXPANDED -> {
                                    setCompareSheetCollapsed(false)
                                    val finalPillTranslation = if (!bottomSheetHasOneProperty) {
                                        getM2SheetHeight() + getFloatingPill().height.toFloat()
                                    } else {
                                        getM2SheetHeight().toFloat()
                                    }
                                    val pillY = -(compareSheetOffset() + finalPillTranslation)
                                    getFloatingPill().translationY = pillY
                                }

                                // A collapsed sheet leaves only the M2 height under the pill; for
                                // example, 80 gives -80f.
                                PropertyListInteraction.CompareSheetState.COLLAPSED -> {
                                    setCompareSheetCollapsed(true)
                                    val pillY = 0f - getM2SheetHeight()
                                    getFloatingPill().translationY = pillY
                                }

                                // Resets both sheet flags and returns the pill to its resting
                                // position.
                                PropertyListInteraction.CompareSheetState.HIDDEN -> {
                                    setCompareSheetDisplayed(false)
                                    setCompareSheetCollapsed(false)
                                    getFloatingPill().translationY = 0f
                                }

                                else -> {}
                            }
                        }

                        is PropertyListInteraction.TrackClick -> {
                            val analytics = propertyListInteraction.analytics
                            // Clicks and impressions below go through the same trackLink call and
                            // differ only in EventType.
                            viewModel.getHotelTracking().trackLink(analytics.referrerId, analytics.linkName, EventType.Click)
                        }

                        is PropertyListInteraction.TrackImpression -> {
                            val analytics = propertyListInteraction.analytics
                            viewModel.getHotelTracking().trackLink(analytics.referrerId, analytics.linkName, EventType.Impression)
                        }

                        is PropertyListInteraction.ListImpression -> {
                            // List impressions carry no image index, so the event is passed by
                            // name.
                            logSrpAnalyticsEvents(
                                propertyListInteraction.propertyId,
                                propertyListInteraction.position,
                                isCompactSRP,
                                propertyListInteraction.property,
                                event = HotelAnalyticsEvent.LIST_IMPRESSION
                            )
                        }

                        is PropertyListInteraction.CarouselSwipe -> {
                            // Swipes and thumbnail clicks also report which carousel image was
                            // involved.
                            this.logSrpAnalyticsEvents(
                                propertyListInteraction.propertyId,
                                propertyListInteraction.position,
                                isCompactSRP,
                                propertyListInteraction.property,
                                propertyListInteraction.imageIndex,
                                HotelAnalyticsEvent.CAROUSEL_SWIPE
                            )
                        }

                        is PropertyListInteraction.ThumbnailClick -> {
                            this.logSrpAnalyticsEvents(
                                propertyListInteraction.propertyId,
                                propertyListInteraction.position,
                                isCompactSRP,
                                propertyListInteraction.property,
                                propertyListInteraction.imageIndex,
                                HotelAnalyticsEvent.THUMBNAIL_CLICK
                            )
                        }

                        is PropertyListInteraction.SurveyClick -> {
                            showSurvey()
                        }

                        is PropertyListInteraction.HeroImageAttempt -> {
                            logHeroImageAttemptEvent(propertyListInteraction.image)
                        }

                        is PropertyListInteraction.HeroImageSuccess -> {
                            logHeroImageSuccessEvent(propertyListInteraction.image)
                        }

                        else -> {}
                    }
                }
            }
        }

        // Handles the recent-activity carousel: impressions are tracked, and card clicks are
        // routed like listing links before the click is tracked.
        val recentActivityListener: (DiscoveryInteraction) -> Unit = { discoveryEvent ->
            when (discoveryEvent) {
                is DiscoveryInteraction.CarouselImpression -> {
                    // Carousel impressions are skipped when there is no analytics payload; card
                    // impressions are always tracked.
                    discoveryEvent.analytics?.let { activity ->
                        recentActivitiesAnalyticsHandler.trackCarouselInteraction(
                            activity,
                            EventType.Impression
                        )
                    }
                }
                is DiscoveryInteraction.CardImpression -> {
                    val activity = discoveryEvent.analytics
                    recentActivitiesAnalyticsHandler.trackCarouselInteraction(
                        activity,
                        EventType.Impression
                    )
                }
                is DiscoveryInteraction.CardClick -> {
                    // Card clicks check only the info-site pattern, the sponsored pattern and the
                    // external fallback; the click is tracked after whichever branch runs.
                    needToRefreshCarousel = true
                    val hrefLink = discoveryEvent.card.content.recentActivity.link.action.resource.url
                    val matcher = Constants.HOTEL_INFO_SITE_PATTERN.matcher(hrefLink.lowercase(Locale.ROOT))
                    val sponsoredRegex = createHobHotelMatcherByLink(hrefLink)
                    if (matcher.find()) {
                        routeToSelectedProperty(matcher.group(1))
                    } else if (sponsoredRegex.find()) {
                        routeToSelectedProperty(sponsoredRegex.group(1))
                    } else {
                        hotelLauncher.startActivity(context, Uri.parse(hrefLink), false, false)
                    }
                    recentActivitiesAnalyticsHandler.trackCarouselInteraction(
                        discoveryEvent.card.content.recentActivity.tracking.event.analytics,
                        EventType.Click
                    )
                }
                else -> {}
            }
        }

        // Forwards the index of the selected travel advisory.
        val travelAdvisoryListener: (Int) -> Unit = { index ->
            handlingTheTravelAdvisory(index)
        }
        // On error the stored result is cleared at once; otherwise it is cleared in a coroutine on
        // the context's lifecycle scope, and not at all when the context is not a LifecycleOwner.
        val onRecentActivityCardClick: (FetchResult<CreateTripMutation.Data>) -> Unit = { result ->
            if (result is FetchResult.Error) {
                recentActivityResult = null
            } else {
                (context as? LifecycleOwner)?.lifecycleScope?.launch {
                    recentActivityResult = null
                }
            }
        }

        // Arguments are positional, so their order must match HotelListingPropertyList's parameter
        // list.
        HotelListingPropertyList(
            featuredText,
            isInterstitialView,
            isCompactSRP,
            sponsoredClickHandler,
            oneKeyState,
            requestConfig,
            contextInput,
            listen,
            isTablet,
            showOneKeyBanner,
            loyaltyInputData,
            isEnabledPackagesAlroTiaBanner,
            shouldShowRecentActivity,
            extractionDynamicSortAndFilter,
            shouldShowCompareM1,
            recentActivityListener,
            showKlarna,
            travelAdvisoryListener,
            onRecentActivityCardClick,
            isStandAloneHotel
        )

        // Runs on every composition in which the view is detached and cached params exist,
        // starting the shared search with the caller's trigger flag.
        if (!isAttachedToWindow && cachedParams != null) {
            showSharedUISRP(cachedParams, triggerSearchCall)
        }
    }

    companion object {
        /**
         * Mutable count held in the companion object, so every instance of this presenter shares
         * it.
         */
        var numOfHotels = 0
    }
}

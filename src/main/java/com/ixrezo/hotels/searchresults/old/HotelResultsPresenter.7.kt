/*
 * Drives a hotel search-results screen built from shared Compose UI, a map and view models. A
 * search enters through batchingQueries, which resets pagination, rebuilds the filter, search,
 * result-count and recent-activity queries from the search params, and pushes them into whichever
 * view models are already initialized. It also builds the map configuration, turns a map-area
 * search into a suggestion for the view model, and shows the traveler picker, close-only alerts
 * and the no-internet retry dialog. Other members choose toolbar items, fire ad render beacons and
 * pick the image URL and description to report for gallery analytics events.
 */
package com.ixrezo.hotels.searchresults.old

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.doOnAttach
import androidx.fragment.app.FragmentActivity
import com.ixrezo.android.maps.api.ActionOnMapClick
import com.ixrezo.android.maps.api.Bounds
import com.ixrezo.android.maps.api.EGLatLng
import com.ixrezo.android.maps.api.EGMapLogger
import com.ixrezo.android.maps.api.MapFeature
import com.ixrezo.android.maps.api.MapIdentifiable
import com.ixrezo.android.maps.api.configuration.EGMapConfiguration
import com.ixrezo.android.maps.api.configuration.EGMapFeatureConfiguration
import com.ixrezo.bookings.analytics.AnalyticsLogger
import com.ixrezo.bookings.androidcommon.dialog.DialogFactory
import com.ixrezo.bookings.androidcommon.extensions.setOnClickListenerWithDebounce
import com.ixrezo.bookings.androidcommon.utils.AccessibilityUtil
import com.ixrezo.bookings.data.SuggestionBuilder
import com.ixrezo.bookings.data.hotels.HotelSearchParams
import com.ixrezo.bookings.data.location.LocationDetail
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.extensions.toCriteria
import com.ixrezo.bookings.extensions.toDestinationInput
import com.ixrezo.bookings.extensions.toMarketing
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.bookings.platformfeatures.buildconfig.BuildConfigProvider
import com.ixrezo.bookings.utils.Constants
import com.ixrezo.bookings.utils.theme.setAppContent
import com.ixrezo.hotels.R
import com.ixrezo.hotels.searchresults.BaseHotelResultsPresenter
import com.ixrezo.hotels.searchresults.helpers.EGMapBoundsMapper
import com.ixrezo.hotels.searchresults.map.SharedUIMarkerFactory
import com.ixrezo.hotels.utils.HotelAnalyticsEvent
import ads.BrandResultListingLodgingAd
import da.s0_2
import toolbar.ToolbarMenuItem
import search.SearchQuery
import lodging.LodgingType
import iw0.a_2
import gallery.GalleryData
import maplist.MapListViewModel
import outcome.Outcome
import java.util.Locale
import java.util.regex.Matcher

// Part of the search-results presenter: the multi-room traveler picker, the
// alert and retry dialogs, the shared-UI search flow, the map configuration
// and the analytics lookups. Members used here but declared in the other parts
// of the class:
//   private val contextInput: ContextInput
//   private val hotelResultChangeDateView: HotelResultsChangeDateView
//   fun populateRecentActivitiesQuery(...) (its first parameter has a default)
//   private fun resetAlertDialogBuilder()
//   internal val eGMapClusteringConfiguration: Map<Set<String>, EGMapClusteringConfiguration>
//   lateinit var filterViewModel, srpViewModel, recentActivitiesModel, resultsCountQuery
//   var filtersQuery: FiltersQuery
//   var query: SearchQuery
//   private fields defaultPaginationInput, paginationInput, isPaginationCall,
//   justClickedBack, isFirstSearch and udsAlertDialogBuilder
//   val logger: FirebaseCrashlyticsLogger
//   val performanceTracker: PerformanceTracker
//   val queryRecentActivity: RecentlyActivityQuery
//   val stringSource: StringSource
//   val tnlEvaluator: TnLEvaluator
//   val viewModel: HotelResultsViewModel
class HotelResultsPresenter() : BaseHotelResultsPresenter() {

    /**
     * Holds the last retry dialog shown, so showNoInternetDialog can tell whether one is still on
     * screen.
     */
    private var retryDialog: AlertDialog? = null

    lateinit var analyticsLogger: AnalyticsLogger

    lateinit var abTestEvaluator: ABTestEvaluator

    lateinit var buildConfigProvider: BuildConfigProvider

    companion object {
        /**
         * Lives in the companion object, so it is shared by every presenter instance and keeps the
         * listing count of the last result passed to updateFlagForUITest.
         */
        private var numOfHotels = 0
    }

    private fun setupMultiRoom() {
        // The debounced listener shows the traveler selector from the view model on the activity's
        // fragment manager; the cast throws if the context is not a FragmentActivity.
        setOnClickListenerWithDebounce(hotelResultChangeDateView.changeDateGuestTextView) {
            val dialogFragment = viewModel.travelerSelectorFragment
            dialogFragment.show((context as FragmentActivity).supportFragmentManager, "TAG_TRAVELER_SELECTOR")
        }
    }

    private fun shouldShowPackageOneKeyBanner(): Boolean {
        // True outside packages; inside packages only when the one-key experiment is on variant
        // one, so the second fromPackages check does not change the result.
        return !baseViewModel.fromPackages || baseViewModel.fromPackages && tnlEvaluator.isVariantOne(TnLMVTValue.PACKAGES_ONE_KEY_EXPERIENCE_SRP)
    }

    private fun shouldShowRecentActivitiesCarousel(): Boolean {
        return tnlEvaluator.isVariant(TnLMVTValue.RECENT_ACTIVITIES_MODULE)
    }

    private fun showCancelableAlertDialog(message: String) {
        // The alert builder is shared, so it is reset first to keep settings from an earlier
        // dialog out of this one.
        resetAlertDialogBuilder()
        udsAlertDialogBuilder.setMessage(message)
        udsAlertDialogBuilder.setCancelable(true)
        udsAlertDialogBuilder.setNegativeButton(R.string.close_dialog) { dialog, _ ->
            dialog.dismiss()
        }
        udsAlertDialogBuilder.create().show()
    }

    private fun showNoInternetDialog() {
        // Returns early while a retry dialog is visible, so repeated failures never stack dialogs
        // on top of each other.
        if (retryDialog?.isShowing == true) return
        retryDialog = DialogFactory.showNoInternetRetryDialog(context, viewModel.getRetryFun, viewModel.getCancelFun)
    }

    private fun showSharedUISRP(params: HotelSearchParams, shouldUpdateSrp: Boolean) {

        // The tracker starts before the attach check, so timing begins even when the search below
        // is skipped.
        startSrpPerformanceTracker()

        // Nothing is rebuilt or pushed while the Compose view is detached from the window.
        if (!srpComposeView.isAttachedToWindow) return

        isPaginationCall = false

        // A new search always starts from the default page, so later pagination counts from the
        // first page again.
        paginationInput = defaultPaginationInput

        viewModel.searchTrackingHelper.trackHotelSearch()

        // The filter query is rebuilt from the same params as the search query, keeping the filter
        // panel and the results on one destination and criteria.
        filtersQuery = filtersQuery.copy(
            contextInput = contextInput,
            destination = toDestinationInput(params.suggestion),
            marketing = toMarketing(params),
            propertyShopOptions = s0_2.c(viewModel.propertyShopOptions),
            shoppingContext = s0_2.c(viewModel.convertToShoppingContextInput(viewModel.session)),
            filtersCriteria = toCriteria(params, 0))

        // The view model builds the search query from the previous query and
        // defaultPaginationInput, matching the pagination reset above.
        query = viewModel.getQuery(query, contextInput, params, viewModel.propertyShopOptions, defaultPaginationInput)

        if (viewModel.shouldShowDynamicSortAndFilterFooter())
            // The result-count query is rebuilt only when the dynamic sort and filter footer is
            // shown.
            resultsCountQuery = resultsCountQuery.build(contextInput, toCriteria(params, 0),
                s0_2.c(viewModel.convertToShoppingContextInput(viewModel.session)),
                toDestinationInput(params.suggestion))

        // The lateinit view models are checked before use, because reading one before it is set
        // throws.
        if (::filterViewModel.isInitialized) {
            filterViewModel.update(filtersQuery)
        }
        // The search view model is updated only when the caller asks for it; batchingQueries
        // always passes true.
        if (::srpViewModel.isInitialized && shouldUpdateSrp) {
            srpViewModel.update(query)
        }
        populateRecentActivitiesQuery()

        // The recent-activities query is filled in first and only sent when it reports itself
        // valid.
        if (::recentActivitiesModel.isInitialized && queryRecentActivity.isValidQuery)
            recentActivitiesModel.update(queryRecentActivity.query)
    }

    private fun startSrpPerformanceTracker() {
        // Logging is gated by one experiment flag but tagged with the page-size experiment's data;
        // experiment 123 in bucket 1 gives the attribute "123-1".
        if (tnlEvaluator.isVariant(TnLMVTValue.SRP_PERFORMANCE_FIREBASE_LOGGING)) {
            val data = tnlEvaluator.getEvaluationData(TnLMVTValue.SRP_PERFORMANCE_PAGE_SIZE)
            performanceTracker.screenStart(screenId = viewModel.screenId, mapOf("EGTNL" to "${data.experimentId}-${data.bucketValue}"))
        }
    }

    private fun trackChangeDateClick(fromGuests: Boolean) {
        viewModel.mapTrackingHelper.trackChangeDateClick(fromGuests)
    }

    fun updateFlagForUITest(result: Outcome.Success<SearchQuery.SrpState>) {
        numOfHotels = result.data.listings.propertyResults.size
    }

    /**
     * Both flags are set before the base class handles the back press, so the next search is
     * treated as a first search after going back.
     */
    override fun back(): Boolean {
        isFirstSearch = true
        justClickedBack = true
        return super.back()
    }

    /**
     * A failure in either step is caught and only logged; if showSharedUISRP throws, the view
     * model's batching is skipped.
     */
    fun batchingQueries(params: HotelSearchParams) {
        try {
            showSharedUISRP(params, true)
            viewModel.batchingQueries(params)
        } catch (e: Exception) {
            logger.logMessage("Exception At Batching for maps " + e.message)
        }
    }

    internal fun createEGMapConfiguration(mapListViewModel: MapListViewModel): EGMapConfiguration {
        val markersFactory = SharedUIMarkerFactory(context, stringSource, mapListViewModel)
        val actionsOnClick: Set<ActionOnMapClick> = setOf(ActionOnMapClick.CLEAR_SELECTED)
        // Adapts the map library's logger to the presenter's logger; the qualified this picks the
        // presenter field rather than the local val named logger.
        val logger = object : EGMapLogger {
            override fun log(message: String) {
                this@HotelResultsPresenter.logger.logMessage(message)
            }
        }
        // Config maps are keyed by sets of lodging-type strings: hotels get price markers that are
        // selected on click, highlighted on select and dehighlighted on deselect, vacation rentals
        // get a declutter value of 3, and "hl" maps to 20f for text-marker distance.
        return EGMapConfiguration(
            markerFactory = markersFactory,
            eventsConfig = EGMapFeatureConfiguration(
                markersConfig = mapOf(
                    setOf(LodgingType.HOTEL.value) to MapFeature.MarkerType.PRICE
                ),
                markerClickItemActionsConfig = mapOf(
                    setOf(LodgingType.HOTEL.value) to listOf(
                        MapIdentifiable.ActionOnClick.SELECT
                    )
                ),
                onMarkerSelectedActionsConfig = mapOf(
                    setOf(LodgingType.HOTEL.value) to listOf(
                        MapIdentifiable.ActionOnSelect.HIGHLIGHT
                    )
                ),
                onMarkerDeselectActionsConfig = mapOf(
                    setOf(LodgingType.HOTEL.value) to listOf(
                        MapIdentifiable.ActionOnDeselect.DEHIGHLIGHT
                    )
                ),
                markerDeclutteringOptions = mapOf(
                    setOf(LodgingType.VACATION_RENTAL.value) to 3
                ),
                clustersConfig = eGMapClusteringConfiguration,
                maxDistanceMarkerForText = mapOf(setOf("hl") to 20f)),
            actionsOnClick = actionsOnClick,
            logger = logger
        )
    }

    /**
     * Returns a Matcher that has not been run yet; callers must call matches or find before
     * reading groups.
     */
    fun createHobHotelMatcherByLink(urlString: String): Matcher {
        // The URL is lowercased with the root locale before matching, so the pattern is applied
        // to lowercase text.
        val lowerCaseURL = urlString.lowercase(Locale.ROOT)
        return Constants.HOB_HOTEL_INFO_SITE_PATTERN.matcher(lowerCaseURL)
    }

    internal fun doAreaSearch(locationDetail: LocationDetail?, mapCenter: EGLatLng, bounds: Bounds?) {
        // Only the first localized name is read. A null detail or a null or empty list falls back
        // to the visible-map-area string for both names.
        val localizedName = locationDetail?.localizedNames?.firstOrNull()
        // For example, a detail with no localized names centered at 40.7, -74.0 yields a
        // suggestion named after the visible map area at those coordinates, with bounds from the
        // mapper.
        val searchThisAreaSuggestion = SuggestionBuilder()
            .isSearchThisArea(true)
            .displayName(localizedName?.shortName ?: context.getString(R.string.visible_map_area))
            .shortName(localizedName?.shortName ?: context.getString(R.string.visible_map_area))
            .lat(mapCenter.latitude)
            .lng(mapCenter.longitude)
            .bounds(EGMapBoundsMapper.toBounds(bounds))
            .build()
        // The suggestion is handed to the view model through its location params subject rather
        // than used to search directly.
        viewModel.locationParamsSubject.onNext(searchThisAreaSuggestion)
    }

    fun fireRenderBeacon(solriLioLodgingAdURL: BrandResultListingLodgingAd) {
        // No beacons fire in debug builds or when the main beacon URL is null, even if extra
        // beacon URLs exist.
        if (!buildConfigProvider.isDebug && solriLioLodgingAdURL.beaconUrl != null) {
            // The main URL fires first, then each extra URL in list order, one view model call per
            // URL.
            listOf(solriLioLodgingAdURL.beaconUrl ?: "")
                .plus(solriLioLodgingAdURL.beaconUrls ?: emptyList())
                .map { viewModel.fireRenderBeacon(it) }
        }
    }

    fun generateSRPComposeView() {
        srpComposeView.visibility = View.VISIBLE
        viewModel.logSharedUiSrpAATest()
        // Captures whether the view was attached at call time; doOnAttach runs at once when it
        // already is, otherwise on the first attach.
        val isReady = srpComposeView.isAttachedToWindow
        srpComposeView.doOnAttach {
            srpComposeView.setAppContent {
                updateViewModelState(
                    filtersQueryRoot = true,
                    filterQueryViewModel = filterViewModel,
                    srpQueryStateViewModel = srpViewModel,
                    recentActivitiesViewModel = recentActivitiesModel,
                    mapsPinQueryViewModel = mapsPinQueryViewModel,
                    mapListViewModel = mapListViewModel,
                    isInitialisationCompleted = isReady)
            }
        }
        // Moves accessibility focus to the results view right after it becomes visible.
        AccessibilityUtil.setFocusForView(srpComposeView)
    }

    fun generateSrpToolbarActions(): List<ToolbarMenuItem> {
        // VR-brand screens get no toolbar actions.
        if (viewModel.isVrBrand) return emptyList()

        val sharedUiToolbarMenuItem by lazy {
            // The icon is looked up by resource name at runtime, and the content description fills
            // the accessibility template with the trips page title.
            ToolbarMenuItem(
                id = "menu_trips",
                icon = context.resources.getIdentifier("icon__work", "drawable", context.packageName),
                contentDescription = a_2.c(context, R.string.a11y_button_TEMPLATE)
                    .k("description", context.getString(R.string.trips_page_toolbar_title))
                    .b()
                    .toString(),
                showAsAction = true,
                onClick = { tripsToolbarAction() }
            )
        }
        return listOf(sharedUiToolbarMenuItem)
    }

    fun generateTravelComposeView(travelAdvisory: ComposeView) {
        with(travelAdvisory) {
            setVisibility(View.VISIBLE)
            doOnAttach {
                setAppContent {
                    // The advisory content is built inside doOnAttach, so it appears only once the
                    // view is attached.
                    srpViewModel?.let { outcome ->
                        SRPTravelAdvisory(
                            viewModel = outcome,
                            onClickTravelLearnMore = {
                                onClickTravelLearnMore()
                            },
                            onClickTravelSupport = {
                                onClickTravelSupport()
                            }
                        )
                    }
                }
            }
            AccessibilityUtil.setFocusForView(travelAdvisory)
        }
    }

    internal fun getAnalyticsDataObject(analyticsType: HotelAnalyticsEvent, galleryData: GalleryData): Pair<String, String>? {
        // For the three gallery events, a missing image gives null, while any other event gives a
        // pair of empty strings, so callers must handle both outcomes.
        return when (analyticsType) {
            HotelAnalyticsEvent.LIST_IMPRESSION -> {
                galleryData.listImage?.let { it.url to it.description }
            }

            HotelAnalyticsEvent.THUMBNAIL_CLICK -> {
                galleryData.thumbnailImage?.let { it.url to it.description }
            }

            HotelAnalyticsEvent.CAROUSEL_SWIPE -> {
                galleryData.carouselImage?.let { it.url to it.description }
            }

            else -> {
                Pair("", "")
            }
        }
    }
}

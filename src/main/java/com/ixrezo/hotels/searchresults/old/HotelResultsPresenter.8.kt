/*
 * Turns hotel search results into presenter output by forwarding the view model's list adapter
 * events to the presenter's own subjects and view-model inputs. It also builds a map clustering
 * configuration and the image and product payloads used for tracking. Each adapter subscription is
 * added to compositeDisposable, so all of them end together when that container is disposed.
 * Tracking builders are plain functions of their arguments plus the clock, and share no state with
 * the adapter wiring.
 */
package com.ixrezo.hotels.searchresults.old

import androidx.appcompat.app.AlertDialog
import viewmodel.ViewModelSource
import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.android.design.component.datepicker.CalendarTracking
import com.ixrezo.android.design.component.datepicker.CustomDateTitleProvider
import com.ixrezo.android.foundation.remotelogger.RemoteLogger
import com.ixrezo.android.maps.api.configuration.EGMapClusteringConfiguration
import com.ixrezo.android.maps.clustering.ActionOnClusterClick
import com.ixrezo.android.maps.clustering.ClusterAlgorithm
import com.ixrezo.bookings.androidcommon.calendar.UDSDatePickerFactory
import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig
import com.ixrezo.bookings.androidcommon.navigation.HotelLauncher
import com.ixrezo.bookings.androidcommon.utils.EGWebViewLauncher
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.data.sdui.SDUIEventType
import com.ixrezo.bookings.extensions.addTo
import com.ixrezo.bookings.features.FeatureSource
import com.ixrezo.bookings.performance.tracker.PerformanceTracker
import com.ixrezo.bookings.platformfeatures.LineOfBusiness
import com.ixrezo.bookings.platformfeatures.firebase.FirebaseCrashlyticsLogger
import com.ixrezo.bookings.platformfeatures.pos.IPOSInfoProvider
import com.ixrezo.bookings.services.NonFatalLogger
import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.hotels.externalModules.recentActivity.RecentlyActivityQuery
import com.ixrezo.hotels.qualtrics.LodgingSurvey
import com.ixrezo.hotels.searchresults.BaseHotelResultsPresenter
import com.ixrezo.hotels.searchresults.list.adapter.BaseHotelListAdapter
import com.ixrezo.hotels.searchresults.tracking.RecentActivitiesAnalyticsHandler
import com.ixrezo.hotels.utils.HotelAnalyticsEvent
import com.ixrezo.hotels.utils.HotelExposureInputs
import com.ixrezo.search.utils.SearchFormUtils
import resultscount.ResultsCountQuery
import hotelsearch.FiltersQuery
import hotelsearch.HotelSearchQuery
import uisprime.UisPrimeMessages
import gallery.ImageGallery
import results.ResultSubject
import recentactivity.RecentActivityData

// Hotel search results presenter: holds its lazily assigned collaborators,
// wires the hotel list adapter's subjects and builds the SRP image and
// UIS Prime product tracking payloads.
class HotelResultsPresenter : BaseHotelResultsPresenter() {
    /**
     * Every lateinit field here must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contextInputProvider: BexApiContextInputProvider
    lateinit var customDateTitleProvider: CustomDateTitleProvider
    lateinit var egWebViewLauncher: EGWebViewLauncher
    lateinit var remoteLogger: RemoteLogger
    lateinit var hotelLauncher: HotelLauncher
    lateinit var performanceTracker: PerformanceTracker
    /**
     * Nullable rather than lateinit, so code reading it has to handle the unassigned case.
     */
    var searchResult: ResultSubject<HotelSearchQuery.Results>? = null
    lateinit var srpViewModel: ViewModelSource<HotelSearchQuery.Results>
    lateinit var hotelExposureInputs: HotelExposureInputs

    lateinit var filterViewModel: ViewModelSource<FiltersQuery.FilterOptions>
    lateinit var filtersQuery: FiltersQuery
    lateinit var nonFatalLogger: NonFatalLogger
    lateinit var lodgingSurvey: LodgingSurvey
    lateinit var searchFormUtils: SearchFormUtils
    lateinit var tnlEvaluator: TnLEvaluator
    lateinit var featureConfig: ProductFlavourFeatureConfig
    lateinit var logger: FirebaseCrashlyticsLogger
    lateinit var featureSource: FeatureSource
    lateinit var posProvider: IPOSInfoProvider
    lateinit var query: HotelSearchQuery
    lateinit var calendarTracking: CalendarTracking
    lateinit var udsDatePickerFactory: UDSDatePickerFactory
    var retryDialog: AlertDialog? = null
    val lastVisibleItem = 0

    lateinit var recentActivitiesModel: ViewModelSource<RecentActivityData.Item>
    lateinit var resultsCountQuery: ResultsCountQuery
    lateinit var recentActivitiesAnalyticsHandler: RecentActivitiesAnalyticsHandler
    /**
     * Read-only Set view; it is replaced, not edited in place, through this reference.
     */
    lateinit var cachedShortlist: Set<String>
    var recentActivityResult: ResultSubject<RecentActivityData.Item>? = null
    lateinit var queryRecentActivity: RecentlyActivityQuery
    lateinit var stringSource: StringSource
    /**
     * Mutable id lists exposed only within the module.
     */
    internal val impressionHotelIdList: ArrayList<String> = arrayListOf()
    internal val itemClickHotelIdList: ArrayList<String> = arrayListOf()
    internal val galleryCarousalSwipedList: ArrayList<String> = arrayListOf()

    /**
     * The returned map holds a single entry keyed by an empty set of strings, whichever branch
     * runs.
     */
    internal fun getEGMapClusteringConfiguration(): Map<Set<String>, EGMapClusteringConfiguration> {
        // With clustering on, a click on a cluster zooms to its extent. Clusters use
        // distance-based, non-hierarchical grouping, stop applying at absolute zoom 12, need at
        // least 11 items and group items at most 75 apart.
        return if (viewModel.mapSettings().isClusteringEnabled) {
            mapOf(setOf<String>() to EGMapClusteringConfiguration(
                listOf(ActionOnClusterClick.ZOOM_TO_EXTENT),
                ClusterAlgorithm.NON_HIERARCHICAL_DISTANCE_BASED,
                0f,
                minAbsoluteZoomLevel = 12f,
                minClusterSize = 11,
                isClusteringEnabled = true,
                maxDistanceBetweenClusteredItems = 75
            ))
        } else {
            // With clustering off, the configuration's defaults are used as they are.
            mapOf(setOf<String>() to EGMapClusteringConfiguration())
        }
    }

    /**
     * Subscribes the presenter to five adapter subjects and returns that same adapter.
     */
    override fun getHotelListAdapter(): BaseHotelListAdapter {
        return viewModel.adapter.apply {
            // The clickstream selection is tracked only when both searchResponse and its
            // viewedSearchResultId are non-null, but the hotel is forwarded in every case.
            hotelSelectedSubject.subscribe { hotel ->
                viewModel.hotelSearchManager.searchResponse?.viewedSearchResultId?.let { searchId ->
                    viewModel.trackClickstreamHotelSelected(searchId, hotel.hotelId, false)
                }
                // The label is required because inside apply an unqualified hotelSelectedSubject
                // resolves to the adapter's subject, which would re-emit into itself instead of
                // reaching the presenter.
                this@HotelResultsPresenter.hotelSelectedSubject.onNext(hotel)
            }.addTo(compositeDisposable)
            hotelFooterClickedSubject.subscribe { hotel ->
                cardFooterSelectedSubject.onNext(hotel)
            }.addTo(compositeDisposable)
            pricingHeaderSelectedSubject.subscribe {
                // The header click carries no useful value, so the presenter emits the sort FAQ
                // URL from baseViewModel instead. The label again selects the presenter's subject
                // over the adapter's.
                this@HotelResultsPresenter.pricingHeaderSelectedSubject.onNext(baseViewModel.hotelsResultsSortFaqUrl)
            }.addTo(compositeDisposable)
            filterByFreeCancellationClickedSubject.subscribe {
                // The emitted value passes through unchanged, so the view model receives whatever
                // the adapter sent.
                viewModel.freeCancellationFilterApplied.onNext(it)
            }.addTo(compositeDisposable)
            filterByExpediaRewardsSubject.subscribe {
                // Only the event matters here, so the view model is signalled with Unit.
                viewModel.expediaRewardsFilterSubject.onNext(Unit)
            }.addTo(compositeDisposable)
        }
    }

    /**
     * Source is 1 for compact cards and 4 otherwise. serviceRequestId is the device epoch time in
     * milliseconds as text, so two calls a moment apart give different ids. swipedTimes copies
     * cardImageIndex, so index 3 reports 3 swipes.
     */
    fun getImageTrackingObject(isCompactSRP: Boolean, cardImageIndex: Int): UISPrimeData.ImageTracking {
        return UISPrimeData.ImageTracking(
            galleryLabel = "SRP_PROPERTY_CARD_CAROUSEL",
            pageName = "GALLERY_TYPE_SINGLE",
            source = if (isCompactSRP) 1 else 4,
            selectedImages = listOf(
                UISPrimeData.ImageGalleryMetaTags(
                    serviceRequestId = System.currentTimeMillis().toString(),
                    appId = "DEVICE_TIME_STAMP"
                )
            ),
            swipedTimes = cardImageIndex
        )
    }

    /**
     * Fixed to hotels for every instance.
     */
    override fun getLineOfBusiness(): LineOfBusiness = LineOfBusiness.HOTELS

    /**
     * LIST_IMPRESSION is the only event that maps to IMPRESSION. THUMBNAIL_CLICK, CAROUSEL_SWIPE
     * and any other value, including ones added later, all map to CLICK.
     */
    internal fun getSDUIEventType(eventType: HotelAnalyticsEvent): SDUIEventType {
        return when (eventType) {
            HotelAnalyticsEvent.LIST_IMPRESSION -> SDUIEventType.IMPRESSION
            HotelAnalyticsEvent.THUMBNAIL_CLICK -> SDUIEventType.CLICK
            HotelAnalyticsEvent.CAROUSEL_SWIPE -> SDUIEventType.CLICK
            else -> SDUIEventType.CLICK
        }
    }
    /**
     * id must be decimal integer text, or toInt throws NumberFormatException. position is
     * one-based, so index 0 reports 1. classId and productId come from the image at
     * cardImageIndex. getOrNull makes both null when that index is out of range, for example index
     * 5 in a three-image gallery, or when the image's hotelId is null.
     */
    fun getUisPrimeAllHotelProductsForAnalytics(id: String, index: Int, cardImageIndex: Int, galleryData:ImageGallery): UISPrimeData.UISPrimeHotelProducts {
        return UISPrimeData.UISPrimeHotelProducts(
            context = 1,
            hotels = listOf(UISPrimeData.UISHotelProduct(
                propertyId = id.toInt(),
                classId = galleryData.images.getOrNull(cardImageIndex)?.hotelId?.toInt(),
                productId = galleryData.images.getOrNull(cardImageIndex)?.imageUrl,
                algorithm = UISPrimeData.ImageGalleryAlgorithm("heroaesthetics.v20190411-hsc.v20190223"),
                position = index + 1,
                false
            ))
        )
    }
    /**
     * A non-null message builds one hotel through getUisPrimeHotelProductDetails with context 1.
     * Note that galleryData comes before index and cardImageIndex in that call.
     */
    fun getUisPrimeAllHotelProductsImpression(id: String, uisPrimeMessage: UisPrimeMessages.Message?, index: Int, cardImageIndex: Int, galleryData: ImageGallery):UISPrimeData.UISPrimeHotelProducts{
        return if (uisPrimeMessage != null) {
            UISPrimeData.UISPrimeHotelProducts(
                context = 1,
                hotels = listOf(getUisPrimeHotelProductDetails(id, uisPrimeMessage, galleryData, index, cardImageIndex))
            )
        } else {
            // A null message falls back to the gallery-based product, so id must still parse as an
            // integer here.
            getUisPrimeAllHotelProductsForAnalytics(id, index, cardImageIndex, galleryData)
        }
    }
}

/*
 * Declares the hotel search results screen as an Android view that extends
 * BaseHotelResultsPresenter and is built from a Context and AttributeSet. Its collaborators (view
 * models, queries, loggers, trackers and launchers) are lateinit properties that must be assigned
 * from outside before they are read. Child views are reached through bindView delegates keyed by
 * layout ids. Screen status is held in a MutableStateFlow of HotelResultsState, alongside private
 * flags and three string lists kept beside it.
 */
package com.ixrezo.hotels.searchresults.old

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import viewmodel.ViewModelSource
import com.eg.android.ui.components.TextView
import com.ixrezo.account.user.IUserStateManager
import com.ixrezo.android.design.component.UDSFloatingLoader
import com.ixrezo.android.design.component.datepicker.CalendarTracking
import com.ixrezo.android.design.component.datepicker.CustomDateTitleProvider
import com.ixrezo.android.foundation.remotelogger.RemoteLogger
import com.ixrezo.bookings.analytics.AnalyticsLogger
import com.ixrezo.bookings.androidcommon.calendar.UDSDatePickerFactory
import com.ixrezo.bookings.androidcommon.checkout.WebViewHeaderProvider
import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig
import com.ixrezo.bookings.androidcommon.navigation.HotelLauncher
import com.ixrezo.bookings.androidcommon.utils.EGWebViewLauncher
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.features.FeatureSource
import com.ixrezo.bookings.performance.tracker.PerformanceTracker
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.bookings.platformfeatures.buildconfig.BuildConfigProvider
import com.ixrezo.bookings.platformfeatures.firebase.FirebaseCrashlyticsLogger
import com.ixrezo.bookings.platformfeatures.pos.IPOSInfoProvider
import com.ixrezo.bookings.services.NonFatalLogger
import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.bookings.utils.bindView
import com.ixrezo.bookings.widget.UDSAlertDialogBuilder
import com.ixrezo.hotels.R
import com.ixrezo.hotels.externalModules.recentActivity.RecentlyActivityQuery
import com.ixrezo.hotels.qualtrics.LodgingSurvey
import com.ixrezo.hotels.searchresults.BaseHotelResultsPresenter
import com.ixrezo.hotels.searchresults.HotelResultsChangeDateView
import com.ixrezo.hotels.searchresults.tracking.RecentActivitiesAnalyticsHandler
import com.ixrezo.hotels.utils.HotelExposureInputs
import com.ixrezo.search.utils.SearchFormUtils
import inputs.PaginationInput
import queries.FiltersQuery
import queries.SearchQuery
import kotlinx.coroutines.flow.MutableStateFlow
import state.HotelResultsState
import result.ResultState
import recentactivities.RecentActivities
import subscription.RxDisposable
import resultscount.ResultsCountQuery
import androidx.compose.ui.platform.ComposeView

class HotelResultsPresenter(context: Context, attrs: AttributeSet) : BaseHotelResultsPresenter(context, attrs) {

    /**
     * Like the other lateinit fields, this one has no value at construction, and reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var tnlEvaluator: TnLEvaluator

    lateinit var egWebViewLauncher: EGWebViewLauncher

    lateinit var lodgingSurvey: LodgingSurvey

    lateinit var viewModel: HotelResultsViewModel

    lateinit var srpViewModel: ViewModelSource<SearchQuery.Results>

    lateinit var filterViewModel: ViewModelSource<FiltersQuery.FilterState>

    lateinit var query: SearchQuery

    lateinit var abTestEvaluator: ABTestEvaluator

    lateinit var hotelLauncher: HotelLauncher

    lateinit var webViewHeaderProvider: WebViewHeaderProvider

    lateinit var stringSource: StringSource

    lateinit var analyticsLogger: AnalyticsLogger

    lateinit var recentActivitiesModel: ViewModelSource<RecentActivities.Model>

    lateinit var recentActivitiesAnalyticsHandler: RecentActivitiesAnalyticsHandler

    lateinit var featureSource: FeatureSource

    lateinit var posProvider: IPOSInfoProvider

    lateinit var filtersQuery: FiltersQuery

    lateinit var contextInputProvider: BexApiContextInputProvider

    lateinit var featureConfig: ProductFlavourFeatureConfig

    lateinit var logger: FirebaseCrashlyticsLogger

    /**
     * Null until a subscription is stored, so any use must handle the null case.
     */
    var narrowFilterPromptSubscription: RxDisposable? = null

    lateinit var performanceTracker: PerformanceTracker

    /**
     * Starts false for each new instance.
     */
    private var justClickedBack = false

    /**
     * Being private and lateinit, only this class can assign it, and it must be set before it is
     * read.
     */
    private lateinit var paginationInput: PaginationInput
    private lateinit var recentActivityResult: ResultState<RecentActivities.Model>
    /**
     * Kept separate from paginationInput so the two inputs can hold different values.
     */
    private lateinit var defaultPaginationInput: PaginationInput
    /**
     * Starts true, matching isFirstSearch = true in the initial value of state.
     */
    private var isFirstSearch: Boolean = true
    /**
     * Starts false, matching isPaginationCall = false in the initial value of state.
     */
    private var isPaginationCall = false
    /**
     * Public and mutable, so code outside this class can set it.
     */
    var needToRefreshCarousel = false
    /**
     * Private and lateinit, so reading it before the class assigns it throws.
     */
    private lateinit var searchResult: ResultState<SearchQuery.Results>

    /**
     * A fixed val of 4 that cannot change at runtime.
     */
    private val lastVisibleItem: Int = 4

    lateinit var customDateTitleProvider: CustomDateTitleProvider

    /**
     * Resolved through the bindView delegate from the layout id, so that id must exist in the
     * inflated layout.
     */
    val hotelResultChangeDateView: HotelResultsChangeDateView by bindView(R.id.hotel_result_change_date_container)

    val narrowResultsPromptView: TextView by bindView(R.id.narrow_result_prompt)

    val mapOverlayLoadingTextView: TextView by bindView(R.id.overlay_loading_text)

    /**
     * Also bound by id, so it depends on the same layout as the other bound views.
     */
    val progressView: UDSFloatingLoader by bindView(R.id.hotel_search_progress_view)

    val playbackComponent: ComposeView by bindView(R.id.hotel_playback_component)

    val travelAdvisory: ComposeView by bindView(R.id.hotel_travel_advisory)

    /**
     * Built once at construction from this view's Context and reused afterwards.
     */
    private var udsAlertDialogBuilder: UDSAlertDialogBuilder = UDSAlertDialogBuilder(context)

    /**
     * Null until a dialog is stored.
     */
    private var retryDialog: AlertDialog? = null

    /**
     * Starts with both resultState and recentActivityModelState as ResultState.Loading(null) and
     * isFirstSearch true. StateFlow compares values for equality, so assigning a state equal to
     * the current one does not notify collectors.
     */
    val state = MutableStateFlow(
        HotelResultsState(
            resultState = ResultState.Loading(null),
            isPaginationCall = false,
            searchId = "",
            selectedHotelId = null,
            isFirstSearch = true,
            recentActivityModelState = ResultState.Loading(null)
        )
    )

    /**
     * Starts true for each new instance.
     */
    private var isCacheChangeExternal = true

    lateinit var nonFatalLogger: NonFatalLogger

    lateinit var hotelExposureInputs: HotelExposureInputs

    lateinit var calendarTracking: CalendarTracking

    lateinit var searchFormUtils: SearchFormUtils

    lateinit var buildConfigProvider: BuildConfigProvider

    /**
     * Starts false for each new instance.
     */
    private var swpEnabled: Boolean = false
    /**
     * A lateinit Set, so it has no contents until it is assigned and reading it earlier throws.
     */
    lateinit var cachedShortlist: Set<String>
    lateinit var queryRecentActivity: RecentlyActivityQuery
    lateinit var udsDatePickerFactory: UDSDatePickerFactory
    lateinit var resultsCountQuery: ResultsCountQuery
    lateinit var userStateManager: IUserStateManager
    lateinit var remoteLogger: RemoteLogger

    /* Flow to refresh the cached value in hotel playback.
    value is updated once all the searches are completed(both resultState & recentActivityModelState) in SRP Search and Paginations
    new false is emitted here with false so this value is checked to make sure that loading is not stuck if the state is refreshed in the meantime
    */
    val refreshRecentActivity = MutableStateFlow(true)

    // Since refreshing the Recent Activity API should run even after destination change
    // This just handles the next onResume after pressing browser back button
    var refreshRecentActivityKey: Boolean = false

    /**
     * Private lists that start empty. Being ArrayLists, they keep insertion order and allow
     * duplicate ids.
     */
    private val impressionHotelIdList = arrayListOf<String>()
    private val itemClickHotelIdList = arrayListOf<String>()
    private val galleryCarousalSwipedList = arrayListOf<String>()

    /**
     * Members of the companion object belong to the class, not to each presenter instance.
     */
    companion object {
        // A compile-time constant, usable wherever a constant String is required.
        private const val eventGalleryName = "SRP_PROPERTY_CARD_CAROUSEL"
        private const val eventGalleryType = "GALLERY_TYPE_SINGLE"
        // Mutable and held in the companion object, so its value starts at 0 and is shared by
        // every HotelResultsPresenter instance in the process rather than reset per screen.
        var numOfHotels: Int = 0
    }
}

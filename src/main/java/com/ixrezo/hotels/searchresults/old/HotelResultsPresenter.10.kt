/*
 * Runs the hotel search results screen on top of BaseHotelResultsPresenter. It gets its
 * collaborators by view injection, builds the GraphQL queries the screen runs, and passes date
 * changes, filter launches, map tracking and survey prompts to the injected view model or
 * launchers. setUp must run first: it fills the lateinit fields, points baseViewModel at the
 * injected viewModel, builds the queries after setUpBase, and only then sets up views and
 * subscriptions. The methods after setUp read those fields and members of the base class such as
 * currentState, transitionRunning and the result views.
 */
package com.ixrezo.hotels.searchresults.old

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import viewstate.ViewModelState
import resultscount.ResultsCountQuery
import com.ixrezo.account.user.IUserStateManager
import com.ixrezo.android.design.component.datepicker.CalendarTracking
import com.ixrezo.android.design.component.datepicker.CustomDateTitleProvider
import com.ixrezo.android.foundation.remotelogger.RemoteLogger
import com.ixrezo.bookings.androidcommon.calendar.UDSDatePickerFactory
import com.ixrezo.bookings.androidcommon.checkout.WebViewHeaderProvider
import com.ixrezo.bookings.androidcommon.checkout.WebViewViewModelImpl
import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig
import com.ixrezo.bookings.androidcommon.dagger.ViewInjector
import com.ixrezo.bookings.androidcommon.extensions.setVisibility
import com.ixrezo.bookings.androidcommon.navigation.HotelLauncher
import com.ixrezo.bookings.androidcommon.utils.EGWebViewLauncher
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.data.hotels.HotelSearchParams
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.features.FeatureSource
import com.ixrezo.bookings.performance.tracker.PerformanceTracker
import com.ixrezo.bookings.platformfeatures.LineOfBusiness
import com.ixrezo.bookings.platformfeatures.firebase.FirebaseCrashlyticsLogger
import com.ixrezo.bookings.platformfeatures.pos.IPOSInfoProvider
import com.ixrezo.bookings.services.NonFatalLogger
import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.hotels.R
import com.ixrezo.hotels.externalModules.recentActivity.RecentlyActivityQuery
import com.ixrezo.hotels.qualtrics.LodgingSurvey
import com.ixrezo.hotels.search.sortAndFilter.HotelFilterActivity
import com.ixrezo.hotels.searchresults.BaseHotelResultsPresenter
import com.ixrezo.hotels.searchresults.LodgingSearchFromPlayback
import com.ixrezo.hotels.searchresults.tracking.RecentActivitiesAnalyticsHandler
import com.ixrezo.hotels.utils.HotelExposureInputs
import com.ixrezo.search.utils.SearchFormUtils
import inputs.OptionalInput
import graphqltypes.PlaybackSearchCriteria
import graphqltypes.RequestContext
import hotelqueries.FiltersQuery
import hotelqueries.HotelsQuery
import javax.inject.Inject
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import results.ResultFlow
import recentactivities.RecentActivitiesQuery

class HotelResultsPresenter(context: Context) : BaseHotelResultsPresenter(context) {

    /**
     * setUp assigns this same instance to baseViewModel, so code in the base class and in this
     * class act on one view model.
     */
    @Inject
    lateinit var viewModel: HotelResultsViewModel

    /**
     * Assigned in setUp; reading it before setUp throws UninitializedPropertyAccessException, as
     * with the other lateinit fields here.
     */
    lateinit var query: HotelsQuery


    @Inject
    lateinit var contextInputProvider: BexApiContextInputProvider

    @Inject
    lateinit var customDateTitleProvider: CustomDateTitleProvider

    @Inject
    lateinit var udsDatePickerFactory: UDSDatePickerFactory

    @Inject
    lateinit var calendarTracking: CalendarTracking

    @Inject
    lateinit var hotelLauncher: HotelLauncher

    @Inject lateinit var featureSource: FeatureSource

    @Inject
    lateinit var hotelExposureInputs: HotelExposureInputs

    @Inject
    lateinit var srpViewModel: ViewModelState<HotelsQuery.SearchResult>

    @Inject
    lateinit var webViewHeaderProvider: WebViewHeaderProvider

    @Inject
    lateinit var filterViewModel: ViewModelState<FiltersQuery.Data>

    @Inject
    lateinit var recentActivitiesModel: ViewModelState<RecentActivitiesQuery.RecentActivity>

    @Inject
    lateinit var userStateManager: IUserStateManager

    @Inject
    lateinit var recentActivitiesAnalyticsHandler: RecentActivitiesAnalyticsHandler

    @Inject
    lateinit var searchFormUtils: SearchFormUtils

    @Inject
    lateinit var remoteLogger: RemoteLogger

    @Inject
    lateinit var stringSource: StringSource

    @Inject
    lateinit var egWebViewLauncher: EGWebViewLauncher

    @Inject
    lateinit var posProvider: IPOSInfoProvider

    @Inject
    lateinit var logger: FirebaseCrashlyticsLogger

    @Inject lateinit var nonFatalLogger: NonFatalLogger

    @Inject
    lateinit var tnlEvaluator: TnLEvaluator

    @Inject
    lateinit var featureConfig: ProductFlavourFeatureConfig

    /**
     * resultsCountQuery, filtersQuery and performanceTracker are assigned in setUp.
     */
    lateinit var resultsCountQuery: ResultsCountQuery
    lateinit var filtersQuery: FiltersQuery
    lateinit var queryRecentActivity: RecentlyActivityQuery
    lateinit var performanceTracker: PerformanceTracker
    var isFirstSearch = true
    /**
     * Private and false by default; passed unchanged to trackHotelMapLoad and trackHotelMapToList.
     */
    private var swpEnabled = false

    @Inject
    lateinit var lodgingSurvey: LodgingSurvey

    /**
     * Null until a dialog is stored here.
     */
    var retryDialog: AlertDialog? = null

    /**
     * Nullable result flows that stay null until a search or recent-activity result is stored.
     */
    var searchResult: ResultFlow<HotelsQuery.SearchResult>? = null

    var recentActivityResult: ResultFlow<RecentActivitiesQuery.RecentActivity>? =  null

    override fun setUp(
        performanceTracker: PerformanceTracker,
        hotelViewInjector: ViewInjector,
        hotelSearchParams: HotelSearchParams,
        fromPackage: Boolean,
        fromAlroTia: Boolean
    ) {
        // Injection has to come first, because every later step reads injected fields such as
        // viewModel and featureConfig.
        hotelViewInjector.injectView(this)
        this.performanceTracker = performanceTracker

        baseViewModel = viewModel

        // Entry flags and the incoming params are stored on the shared view model before any query
        // or view is created.
        baseViewModel.fromPackages = fromPackage
        baseViewModel.fromAlroTiaPackages = fromAlroTia
        baseViewModel.cachedParams = hotelSearchParams

        startSrpPerformanceTracker()

        // The queries below read contextInput from the base class, so they are built only after
        // setUpBase has run.
        setUpBase()
        filtersQuery =
            FiltersQuery(
                contextInput = contextInput,
                requestContext = RequestContext(),
                includeSortAndFilterSignals = OptionalInput.of(viewModel.includeSortAndFilterSignals())
            )
        query = HotelsQuery(contextInput, requestContext = RequestContext())

        populateRecentActivitiesQuery()

        resultsCountQuery = ResultsCountQuery(contextInput = contextInput, requestContext = RequestContext())
        // The params take this flag from featureConfig, not from the view model's flag that the
        // filter query uses.
        hotelSearchParams.includeSortAndFilterSignals = featureConfig.includeSortAndFilterSignals()
        // Views and subscriptions are wired last, once all queries and the view model exist.
        initViews()
        initSubscriptions()
    }

    override fun setUpInfoWebViewModel() {
        // Builds the info web view's model from helpers the view model holds, plus the header
        // provider and remote logger, under the HOTELS line of business.
        infoWebView.viewModel = WebViewViewModelImpl(
            viewModel.webViewViewModelAnalytics,
            viewModel.webViewConfirmationUtils,
            viewModel.endPointProvider,
            viewModel.appTestingStateSource,
            webViewHeaderProvider,
            remoteLogger, LineOfBusiness.HOTELS
        )
    }

    override fun setVisibilityOfChangeSearch(visibility: Boolean?) {
        // An explicit true or false wins; a null argument falls back to
        // resultsBehaviorHelper.shouldShowChangeSearch().
        hotelResultChangeDateView.setVisibility(visibility ?: viewModel.resultsBehaviorHelper.shouldShowChangeSearch())
    }

    companion object {
        /**
         * Held in the companion object, so one mutable count is shared by every presenter
         * instance.
         */
        var numOfHotels = 0
    }

    internal fun shouldShowCompactCardOnMap() : Boolean{
        // True for the VR brand, or when the compact SRP variant check, called with false, holds.
        return (viewModel.isVrBrand() || viewModel.shouldShowCompactSRPVariantEGTnL(false))
    }

    fun showCachedResults() {
        val response = viewModel.cachedResponse
        if (response != null) {
            // Pushes the cached response through hotelResultsObservable again; nothing is emitted
            // when no response is cached.
            viewModel.hotelResultsObservable.onNext(response)
        }
    }

    override fun showChangeDateBanner() {
        // No change date banner while the shared UI playback is enabled
        if(isSharedUiSrpPlaybackEnabled()) return
        hotelResultChangeDateView.animateIn()
    }

    fun showChangeDatesDialog() {
        // Does nothing when searchParams is null; the click is tracked with whether the map state
        // is current.
        val params = viewModel.searchParams
        params?.let {
            trackChangeDateClick(currentState == BaseHotelResultsPresenter.ResultsMap::class.java.name)
            var checkInMillis: Long? = null
            var checkOutMillis: Long? = null
            // A dateless search opens the picker with no dates selected; otherwise each date
            // becomes UTC start-of-day millis.
            if (!params.isDatelessSearch()) {
                checkInMillis = params.checkIn?.toDateTimeAtStartOfDay(DateTimeZone.UTC)?.millis
                checkOutMillis = params.checkOut?.toDateTimeAtStartOfDay(DateTimeZone.UTC)?.millis
            }

            // context must be a FragmentActivity, since the picker is shown through its
            // supportFragmentManager.
            udsDatePickerFactory.create(
                checkInMillis,
                checkOutMillis,
                null,
                viewModel.calendarRules,
                customDateTitleProvider,
                calendarTracking,
                R.string.hotel_date_picker_check_in,
                R.string.hotel_date_picker_check_out
            ) { startMillis, endMillis ->
                checkInMillis = startMillis
                // The picker's millis are turned back into LocalDate values in UTC, the same zone
                // used to build them, so the chosen days are not shifted by the device time zone.
                checkOutMillis = endMillis
                viewModel.dateChangedFromCalendar(
                    LocalDate(checkInMillis, DateTimeZone.UTC),
                    LocalDate(checkOutMillis, DateTimeZone.UTC)
                )
            }.show((context as FragmentActivity).supportFragmentManager, "TAG_CALENDAR_DIALOG")
        }
    }

    override fun showLoading() {
        super.showLoading()
        // Hides the narrow-results prompt and clears any animation on it while results load.
        narrowResultsPromptView.visibility = View.GONE
        narrowResultsPromptView.clearAnimation()
    }

    fun showSharedUIPlaybackComponent(playbackComponent: ComposeView){
        // Shows the compose view and sets SOFT_INPUT_ADJUST_NOTHING, so the keyboard does not
        // resize the window under it.
        playbackComponent.setVisibility(true)
        (context as ComponentActivity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        playbackComponent.setContent {
            // playbackSearchCriteriaInput.value must be a PlaybackSearchCriteria or the cast
            // throws. The two branding flags are always opposite, and the component's callback
            // opens the change-dates dialog.
            LodgingSearchFromPlayback(
                playbackInput = viewModel.playbackSearchCriteriaInput.value as PlaybackSearchCriteria,
                isEGBranding = !viewModel.isVrBrand(),
                isVrBranding = viewModel.isVrBrand(),
                callback = { showChangeDatesDialog() }
            )
        }
    }
    fun showSurvey() {

        // The survey is shown only in the SRP_DUET_INTEGRATION variant, with its start delay set
        // to zero first.
        if(tnlEvaluator.isVariant(TnLMVTValue.SRP_DUET_INTEGRATION)) {
            lodgingSurvey.changeInitializationDelay(0)
            lodgingSurvey.showSurvey(context, "SV_PLACEHOLDER", "SI_PLACEHOLDER")
        }
    }

    fun startHotelFilterActivity() {
        // The click is tracked every time; the filter screen opens only when no transition is
        // running, with the package flag passed as an extra.
        viewModel.trackFloatingPillFilterClick()
        if (!transitionRunning) {
            val intent = Intent(context, HotelFilterActivity::class.java)
            intent.putExtra("ARG_IS_FROM_PACKAGE", baseViewModel.fromPackages)
            context.startActivity(intent)
        }
    }

    override fun trackMapLoad() {
        // Each map tracking override hands off to viewModel.mapTrackingHelper; only map load and
        // map-to-list also pass swpEnabled.
        viewModel.mapTrackingHelper.trackHotelMapLoad(swpEnabled)
    }

    override fun trackMapLoadFromPill() {
        viewModel.mapTrackingHelper.trackHotelMapOpenPill()
    }

    override fun trackMapLoadFromSwipe() {
        viewModel.mapTrackingHelper.trackHotelMapOpenSwipe()
    }

    override fun trackMapLoadFromWidget() {
        viewModel.mapTrackingHelper.trackHotelMapOpenWidget()
    }

    override fun trackMapPinTap() {
        viewModel.mapTrackingHelper.trackHotelMapTapPin()
    }

    override fun trackMapSearchAreaClick() {
        viewModel.mapTrackingHelper.trackHotelSearchAreaClick()
    }

    override fun trackMapToList() {
        viewModel.mapTrackingHelper.trackHotelMapToList(swpEnabled)
    }
    /**
     * False by default; while it is false, updateRecentActivityCarousel does not regenerate the
     * compose view.
     */
    internal var needToRefreshCarousel = false

    override fun updateRecentActivityCarousel() {
        // Rebuilds the SRP compose view only when needToRefreshCarousel is set.
        if(needToRefreshCarousel) generateSRPComposeView()
    }

}

/*
 * Shows a flight's details screen: a header with the airline logo and route text, a fare-choice
 * list, an expandable timeline, an optional bottom price summary and an optional hygiene widget.
 * The injected collaborators and the view model supply data to these widgets. The binding is
 * inflated only once and kept while the fragment exists, and Rx subscriptions collect in
 * compositeDisposable until onDestroy or onBackPressed disposes of them. The selected fare
 * position flows from selectedFareSubject into the timeline's cabin class and into
 * moveToNextScreen. Upsell events drive a progress bar and page-load logging, and a scroll
 * listener reports when the hygiene widget scrolls into view.
 */
package com.ixrezo.flights.details

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import cl2.a_2
import com.ixrezo.android.design.extensions.setTextAndVisibility
import com.ixrezo.android.design.extensions.setVisibility
import com.ixrezo.android.foundation.remotelogger.RemoteLogger
import com.ixrezo.android.foundation.remotelogger.model.Log
import com.ixrezo.android.foundation.remotelogger.model.kv
import com.ixrezo.bookings.androidcommon.bitmaps.PicassoHelper
import com.ixrezo.bookings.androidcommon.extensions.subscribeVisibility
import com.ixrezo.bookings.androidcommon.utils.AccessibilityUtil
import com.ixrezo.bookings.androidcommon.utils.FragmentBackPress
import com.ixrezo.bookings.androidcommon.utils.PageUsableData
import com.ixrezo.bookings.androidcommon.utils.Ui
import com.ixrezo.bookings.data.abacus.AbacusUtils
import com.ixrezo.bookings.extensions.addTo
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.bookings.platformfeatures.user.UserLoginStateChangeListener
import com.ixrezo.flights.R
import com.ixrezo.flights.databinding.DetailsFragmentBinding
import com.ixrezo.flights.details.dagger.FlightsDetailsCustomViewInjector
import com.ixrezo.flights.details.expandedDetails.FlightsDetailsExpandedWidget
import com.ixrezo.flights.details.fareChoiceDetails.vm.FlightsFareChoiceWidgetManager
import com.ixrezo.flights.details.tracking.FlightsDetailsViewTracking
import com.ixrezo.flights.shared.navigation.LegProvider
import com.ixrezo.flights.shared.viewModel.FlightViewModelFactory
import ek2.b_2
import javax.inject.Inject
import pv1.d_2

/**
 * Implements FragmentBackPress; its onBackPressed releases the scroll listener and every
 * subscription, and it always returns true.
 */
class FlightsDetailsFragment : Fragment(), FragmentBackPress {

    @Inject
    lateinit var customViewInjector: FlightsDetailsCustomViewInjector

    @Inject
    lateinit var viewModelFactory: FlightViewModelFactory

    @Inject
    lateinit var userLoginStateChangeListener: UserLoginStateChangeListener

    @Inject
    lateinit var legProvider: LegProvider

    @Inject
    lateinit var upsellSliceMonitor: a_2<Boolean>

    @Inject
    lateinit var abTestEvaluator: ABTestEvaluator

    @Inject
    lateinit var flightsFareChoiceWidgetManager: FlightsFareChoiceWidgetManager

    /**
     * Positions taken from this fall back to 0 when null, both in setUpWidgets and in the continue
     * click; its emissions also update the expanded timeline's cabin class.
     */
    @Inject
    lateinit var selectedFareSubject: a_2<Int>

    @Inject
    lateinit var detailsTracking: FlightsDetailsViewTracking

    @Inject
    lateinit var pageUsableData: PageUsableData

    /**
     * Not injected; while it is null, markTotalPageLoadTime skips the log call through the safe
     * call.
     */
    var remoteLogger: RemoteLogger? = null

    /**
     * Throws if it is read while _binding is null, which includes any time after onDestroy has
     * cleared it.
     */
    private val binding get() = _binding!!

    val flightDetailsFragmentViewModel: FlightsDetailsFragmentViewModel by viewModels { viewModelFactory }
    private val compositeDisposable = b_2()
    /**
     * Inflated only when null, so a recreated view reuses the same hierarchy, and the header and
     * the login subscription are set up only once.
     */
    private var _binding: DetailsFragmentBinding? = null
    /**
     * Set when the login state emits true, and consumed and cleared on the next onResume.
     */
    private var backPressed = false
    /**
     * Guards the fare and loader subscriptions, because setUpWidgets runs on each onViewCreated
     * while compositeDisposable lives for the whole fragment.
     */
    private var viewSubscriptionsAdded = false

    internal var progressBarAnimator = d_2()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the timing that markTotalPageLoadTime later reads back as the total load time.
        pageUsableData.markPageLoadStarted()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Ui.setFullScreen(context, false)
        if (_binding == null) {
            _binding = DetailsFragmentBinding.inflate(inflater, container, false)
            // Removes the scroll listener before navigating up, just as the continue click and
            // onStop do.
            binding.udsToolbar.setNavigationOnClickListener {
                removeOnScrollChangedListener()
                flightDetailsFragmentViewModel.flightsNavigationSource.navigateUp()
            }
            setHeadingAndSubheading()
            handleSignInSignOut()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag before making the dispatcher call, so later resumes skip it until
        // another login change sets the flag again.
        if (backPressed) {
            backPressed = false
            requireActivity().onBackPressedDispatcher.l()
        }
    }

    override fun onStop() {
        super.onStop()
        removeOnScrollChangedListener()
    }

    override fun onDestroy() {
        // Each widget's subscriptions and compositeDisposable must be released before _binding is
        // nulled, since binding throws afterwards.
        binding.fareChoiceInfo.disposeSubscriptions()
        binding.bottomPriceSummary.disposeSubscriptions()
        binding.flightTimelineDetails.disposeSubscriptions()
        compositeDisposable.dispose()
        _binding = null
        super.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        removeOnScrollChangedListener()
        binding.fareChoiceInfo.disposeSubscriptions()
        binding.bottomPriceSummary.disposeSubscriptions()
        binding.flightTimelineDetails.disposeSubscriptions()
        compositeDisposable.dispose()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpWidgets()
        setupUpsellListener()
        AccessibilityUtil.setFocusToToolbarNavigationIcon(binding.udsToolbar)
    }

    private fun handleSignInSignOut() {
        userLoginStateChangeListener.getUserLoginStateChanged()
            .subscribeOn(bl2.a_2.d())
            .observeOn(ck2.b_2.c())
            .subscribe {
                // Only the first true value has any effect; later values leave the flag set until
                // onResume resets it.
                if (it && !backPressed) {
                    backPressed = true
                }
            }.addTo(compositeDisposable)
    }

    private fun setHeadingAndSubheading() {
        PicassoHelper.Builder(binding.airlineLogo.imageView)
            .setPlaceholder(com.renvarix.egds.tokens.R.drawable.icon__flight_takeoff)
            .build().load(flightDetailsFragmentViewModel.getAirlineLogo() ?: "")
        binding.originPribeVio.setText(flightDetailsFragmentViewModel.getOriginPribeVio())
        binding.airlineDateSubheading.setText(flightDetailsFragmentViewModel.getAirlineDateSubheading())
    }

    private fun setUpWidgets() {
        // The fare choice widget starts at the current selected position, or at 0 if there is
        // none.
        binding.fareChoiceInfo.setup(customViewInjector, selectedFareSubject.f() ?: 0)
        binding.flightTimelineDetails.setup(customViewInjector)

        binding.flightTimelineDetails.findViewById<FlightsDetailsExpandedWidget>(R.id.expanded_details).findViewById<View>(R.id.hide_details).setOnClickListener {
            binding.flightTimelineDetails.onClickHideDetailsCollapse()
            // Collapses the timeline, then scrolls to y equal to the collapsed section's height;
            // for example, a 240 px collapsed section gives smoothScrollTo(0, 240).
            binding.detailsScrollView.smoothScrollTo(0, binding.flightTimelineDetails.findViewById<View>(R.id.collapsed_details).height)
        }

        // In variant 1, the price summary, the heading divider and four rows of the collapsed
        // timeline are hidden, the timeline's margins are zeroed, and no continue listener is set.
        if (abTestEvaluator.isVariant1(AbacusUtils.FlightsCustomerLedFareSelection)) {
            binding.bottomPriceSummary.findViewById<View>(R.id.bottom_price_summary).setVisibility(false)
            binding.headingDivider.setVisibility(false)
            binding.flightTimelineDetails.findViewById<View>(R.id.collapsed_details).apply {
                findViewById<View>(R.id.start_end_time).setVisibility(false)
                findViewById<View>(R.id.different_day_arrival).setVisibility(false)
                findViewById<View>(R.id.duration_and_stops).setVisibility(false)
                findViewById<View>(R.id.layover_info).setVisibility(false)
            }
            // The cast requires the parent to supply MarginLayoutParams; assigning them back to
            // layoutParams applies the zeroed margins.
            val marginParams = binding.flightTimelineDetails.layoutParams as ViewGroup.MarginLayoutParams
            marginParams.setMargins(0, 0, 0, 0)
            binding.flightTimelineDetails.layoutParams = marginParams
        } else {
            binding.bottomPriceSummary.setUp(customViewInjector)
            binding.bottomPriceSummary.findViewById<View>(R.id.continue_button).setOnClickListener {
                com.ixrezo.bookings.androidcommon.utils.Log.d("This is the position of selected fare choice - ${selectedFareSubject.f() ?: 0}")
                removeOnScrollChangedListener()
                flightDetailsFragmentViewModel.moveToNextScreen(selectedFareSubject.f() ?: 0)
            }
        }

        if (!viewSubscriptionsAdded) {
            viewSubscriptionsAdded = true
            // Maps each emitted position to a cabin class through the view model and pushes it
            // into the expanded details.
            selectedFareSubject.subscribe { position ->
                val cabinClass = flightDetailsFragmentViewModel.getCabinClassWithIdentifier(position)
                binding.flightTimelineDetails.findViewById<FlightsDetailsExpandedWidget>(R.id.expanded_details).updateCabinClassAndBookingCode(cabinClass)
            }.addTo(compositeDisposable)

            setUpFloatingLoader()
        }
        // Runs outside the guard, so the hygiene widget is set up and the scroll listener is added
        // again on every view creation while a presentation exists.
        setupCovidWidget()
    }

    private fun setUpFloatingLoader() {
        flightDetailsFragmentViewModel.floatingLoaderSubject.subscribeVisibility(binding.hotelDetailsFloatingLoader).addTo(compositeDisposable)
    }

    private fun setupCovidWidget() {
        binding.covidWidgetTitle.setTextAndVisibility(flightDetailsFragmentViewModel.covidWidgetTitle)
        // When the presentation is null, fdCovid and its divider keep their layout visibility and
        // no tracking listener is added.
        flightDetailsFragmentViewModel.covidHygienePresentation?.let {
            binding.fdCovid.visibility = View.VISIBLE
            binding.fdCovid.setup(customViewInjector, it)
            binding.covidMessageDivider.visibility = View.VISIBLE
            trackCovidWidgetVisible()
        }
    }

    private fun setupUpsellListener() {
        // Registered with viewLifecycleOwner; each search-handler event is passed on to
        // handleSliceResults.
        flightDetailsFragmentViewModel.getSearchHandlerLiveData().j(viewLifecycleOwner) { event ->
            flightDetailsFragmentViewModel.handleSliceResults(event!!)
        }
        // InitializeProgressBar and FinishProgressBar start animations that differ only in the
        // arguments given to progressBarAnimator; HideProgressBar uses INVISIBLE, so the bar keeps
        // its layout space.
        flightDetailsFragmentViewModel.getUpsellSliceStateLiveData().j(viewLifecycleOwner) { event ->
            when (event) {
                UpsellUiEvent.InitializeProgressBar -> {
                    binding.progressBar.visibility = View.VISIBLE
                    initializeProgressBarAnimation()
                }
                UpsellUiEvent.FinishProgressBar -> finishProgressBarAnimation()
                UpsellUiEvent.LogPageLoadTime -> markTotalPageLoadTime()
                UpsellUiEvent.HideProgressBar -> binding.progressBar.visibility = View.INVISIBLE
            }
        }
    }

    private fun initializeProgressBarAnimation() {
        progressBarAnimator.d(binding.progressBar, 12000, 500f, false, 0f)
    }

    private fun finishProgressBarAnimation() {
        progressBarAnimator.d(binding.progressBar, 1000, 600f, true, null)
    }

    private fun trackCovidWidgetVisible() {
        binding.detailsScrollView.viewTreeObserver?.addOnScrollChangedListener(onScrollChangedListener)
    }

    /**
     * Called on every scroll change; the check is posted to the scroll view's queue, so it runs
     * later on the UI thread.
     */
    private val onScrollChangedListener = object : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            binding.detailsScrollView.post {
                val scrollBounds = Rect()
                binding.detailsScrollView.getHitRect(scrollBounds)
                // getLocalVisibleRect fills scrollBounds before the height comparison reads it;
                // the check passes when any part of fdCovid is visible or that height is less than
                // the widget's.
                if (binding.fdCovid.getLocalVisibleRect(scrollBounds) || scrollBounds.height() < binding.fdCovid.getHeight()) {
                    // The listener removes itself before tracking, so each registration reports
                    // the display at most once.
                    binding.detailsScrollView.viewTreeObserver?.removeOnScrollChangedListener(this)
                    if (binding.fdCovid.visibility == View.VISIBLE) {
                        detailsTracking.trackCovidWidgetDisplay()
                    }
                }
            }
        }
    }

    private fun removeOnScrollChangedListener() {
        binding.detailsScrollView.viewTreeObserver?.removeOnScrollChangedListener(onScrollChangedListener)
    }

    private fun markTotalPageLoadTime() {
        // Closes the load timing; a null load time skips logging completely.
        pageUsableData.markAllViewsLoaded()
        pageUsableData.getLoadTimeInMillis()?.let {
            val total_page_load_time = it.toLong()
            // Logs at INFO under "page_usable" with the trip type, the total time as a Long, a
            // fixed screen name and the leg number.
            remoteLogger?.log(Log.Level.INFO,
                "page_usable",
                kv("trip_type", flightDetailsFragmentViewModel.getTripType()),
                kv("total_page_load_time", total_page_load_time),
                kv("screen_name", "DnF"),
                kv("leg_number", legProvider.getLegNumber()))
        }
    }
}

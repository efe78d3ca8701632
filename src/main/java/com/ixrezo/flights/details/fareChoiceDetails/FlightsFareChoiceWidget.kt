/*
 * Shows the fare choice section for one flight leg: a heading, a carousel of fare amenities, a
 * sign-in banner, baggage fee links and change or cancellation text. All content comes from the
 * injected FlightsFareChoiceWidgetManager for the given leg number. setup must run first: it
 * injects the dependencies, fills the views and subscribes to the Rx subjects. Those subjects
 * later drive re-rendering: a new selected fare redraws the baggage and cancellation parts, a
 * slice change rebuilds the carousel, and expand or collapse events swap the carousel between its
 * two view models. disposeSubscriptions ends all of this.
 */
package com.ixrezo.flights.details.fareChoiceDetails

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.ixrezo.android.design.component.messagecard.UDSMessageCardIconModel
import com.ixrezo.android.design.component.messagecard.UDSMessageCardWithLink
import com.ixrezo.android.design.extensions.setTextAndVisibility
import com.ixrezo.android.design.theme.AppTheme
import com.ixrezo.bookings.androidcommon.signin.SignInLauncher
import com.ixrezo.bookings.androidcommon.utils.NamedDrawableFinder
import com.ixrezo.bookings.androidcommon.utils.chromestab.ChromeTabsHelper
import com.ixrezo.bookings.data.abacus.AbacusUtils
import com.ixrezo.bookings.extensions.addTo
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.flights.R
import com.ixrezo.flights.details.dagger.FlightsFareChoiceCustomViewInjector
import com.ixrezo.flights.details.fareChoiceDetails.collapsed.FlightsFareChoiceCollapsedCarouselViewBuilder
import com.ixrezo.flights.details.fareChoiceDetails.expanded.FlightsFareChoiceExpandedCarouselViewBuilder
import com.ixrezo.flights.details.fareChoiceDetails.vm.FlightsFareChoiceWidgetManager
import com.ixrezo.flights.network.extensions.FlightsRateDetailsGraphqlExtensions
import com.ixrezo.flights.network.extensions.toAnalytics
import com.ixrezo.flights.shared.navigation.FlightsNavigationSource
import com.ixrezo.flights.shared.styling.FlightsStringStyleSource

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import rc.ef3

class FlightsFareChoiceWidget(context: Context, val attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Holds subscriptions that last until disposeSubscriptions, unlike the carousel-only composite
     * below.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds only the expand and collapse subscriptions; setupAmenityCarousel clears it on every
     * rebuild so old handlers do not run alongside new ones.
     */
    private val amenityCarouselDisposable = CompositeDisposable()

    lateinit var abTestEvaluator: ABTestEvaluator
    lateinit var upsellSliceMonitor: BehaviorSubject<Boolean>
    lateinit var flightsFareChoiceWidgetManager: FlightsFareChoiceWidgetManager
    /**
     * The first value is read as the expand (true) or collapse (false) flag, and the second as the
     * item index that gets accessibility focus once the swap is done.
     */
    lateinit var expandCollapseAmenitySubject: PublishSubject<Pair<Boolean, Int>>
    lateinit var selectedFareSubject: BehaviorSubject<Int>
    /**
     * Builds a helper per URL; the baggage-fee link handler calls it with each clicked URL.
     */
    lateinit var chromeTabsHelper: (String) -> ChromeTabsHelper
    lateinit var flightsStringStyleSource: FlightsStringStyleSource
    lateinit var navigationSource: FlightsNavigationSource
    lateinit var linkMovementMethod: MovementMethod
    lateinit var signInLauncher: SignInLauncher

    init {
        inflate(context, R.layout.flights_fare_choice_info, this)
    }

    /**
     * Resolved lazily, on first use, from the layout that init has already inflated into this
     * view.
     */
    private val flightsFareInfoCarousel: FlightsFareChoiceCarousel by lazy {
        findViewById<FlightsFareChoiceCarousel>(R.id.flights_fare_info_carousel)
    }

    @Composable
    private fun setUpListingMessageComposableComponent(legNumber: Int, fareChoiceSignInBannerData: ef3?) {
        // With null data the composable emits nothing, so the ComposeView stays empty.
        if (fareChoiceSignInBannerData != null) {
            // The impression is tracked once for each banner data, not on every recomposition.
            LaunchedEffect(fareChoiceSignInBannerData) {
                fareChoiceSignInBannerData.d()?.a()?.let { flightsFareChoiceWidgetManager.fareChoiceTracking.trackImpressionEvent(it.toAnalytics()) }
            }
            AppTheme {
                val context = LocalContext.current
                // Falls back to a fixed token drawable when the finder returns null for the
                // manager's icon name.
                val drawableId: Int = NamedDrawableFinder(context).getIconDrawableIdFromName(
                    flightsFareChoiceWidgetManager.getSignInMessageCardDrawable(legNumber)
                ) ?: com.renvarix.egds.tokens.R.drawable.mark__mod
                UDSMessageCardWithLink(
                    heading = null,
                    messageText = fareChoiceSignInBannerData.f(),
                    iconModel = UDSMessageCardIconModel(drawableId),
                    onClick = {
                        signInLauncher.goToSignIn(
                            context = context,
                            forceShowSignInActivity = false,
                            isDeepLink = false
                        )
                        fareChoiceSignInBannerData.e()?.let {
                            with(FlightsRateDetailsGraphqlExtensions) { it.toClickAnalytics(flightsFareChoiceWidgetManager) }
                        }
                    },
                    linkText = fareChoiceSignInBannerData.linkTextData(),
                    onLinkClick = {
                        signInLauncher.goToSignIn(
                            context = context,
                            forceShowSignInActivity = false,
                            isDeepLink = false
                        )
                        fareChoiceSignInBannerData.e()?.let {
                            with(FlightsRateDetailsGraphqlExtensions) { it.toClickAnalytics(flightsFareChoiceWidgetManager) }
                        }
                    }
                )
            }
        }
    }

    private fun ef3.linkTextData(): String? {
        // Yields null when e() is null or empty; otherwise it takes e() of the first entry.
        return e()?.getOrNull(0)?.e()
    }

    fun setup(customViewInjector: FlightsFareChoiceCustomViewInjector, lastSelectedPos: Int, legNumber: Int = 0) {
        // Injection comes first because every lateinit field read below must be assigned already;
        // reading an unassigned one throws.
        customViewInjector.inject(this)

        if (!flightsFareChoiceWidgetManager.isFareChoiceDataNull(legNumber)) {
            visibility = View.VISIBLE
            setupHeadingAndSubheading(legNumber)
            setupAmenityCarousel(legNumber, lastSelectedPos)
            setupMODSignInBanner(legNumber)
            setupBaggageFeesMoreInfo(legNumber, lastSelectedPos)
            setupChangeCancellationMessaging(legNumber, lastSelectedPos)

            // Records position 0 as visited before any scrolling happens.
            flightsFareChoiceWidgetManager.onScrollVisited(legNumber, 0)
            flightsFareInfoCarousel.setScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (abTestEvaluator.isVariant1(AbacusUtils.FlightsCustomerLedFareSelection)) {
                        // The cast assumes the carousel uses a LinearLayoutManager; any other
                        // manager throws here.
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        // findFirstCompletelyVisibleItemPosition gives -1 when no item is fully
                        // visible, so findViewByPosition returns null and no event is sent.
                        recyclerView.layoutManager?.findViewByPosition(firstPosition)?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                    }
                    // The last visible position is recorded when a drag starts and when the
                    // scroll comes to rest.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val lastPosition = layoutManager.findLastVisibleItemPosition()
                        // For example, if items 0 to 3 are on screen when the scroll stops,
                        // onScrollVisited(legNumber, 3) is called.
                        flightsFareChoiceWidgetManager.onScrollVisited(legNumber, lastPosition)
                    }
                }
            })

        } else {
            visibility = View.GONE
        }

        // A BehaviorSubject replays its latest index on subscribe, so when one is stored these two
        // sections are redrawn right away for that fare. These subscriptions are made even when
        // the widget is hidden, and each call to setup adds another pair.
        selectedFareSubject.subscribe { index ->
            setupBaggageFeesMoreInfo(legNumber, index)
            setupChangeCancellationMessaging(legNumber, index)
        }.addTo(compositeDisposable)

        // The current value is replayed on subscribe, so a stored true rebuilds the carousel
        // immediately. Each rebuild replaces the two subscriptions to
        // expandCollapseAmenitySubject.
        upsellSliceMonitor.subscribe { sliceChanged ->
            if (sliceChanged) {
                setupAmenityCarousel(legNumber, lastSelectedPos)
            }
        }.addTo(compositeDisposable)

        flightsFareChoiceWidgetManager.onScreenDisplay(legNumber)
    }

    private fun setupAmenityCarousel(legNumber: Int, lastSelectedPos: Int) {
        // clear(), unlike dispose(), leaves the composite usable, so the two subscriptions made
        // below can be added to it.
        amenityCarouselDisposable.clear()
        flightsFareInfoCarousel.viewModel = flightsFareChoiceWidgetManager.getCollapsedCarouselViewModel(legNumber)
        val collapsedViewBuilder = flightsFareChoiceWidgetManager.getCollapsedCarouselViewModel(legNumber).viewBuilder as FlightsFareChoiceCollapsedCarouselViewBuilder
        // Each carousel view builder gets a callback that opens the dialog for this leg.
        collapsedViewBuilder.toPdrpDialog = { toPdrpDialog(legNumber) }
        setSelectedItemInCarousel(lastSelectedPos)

        // Expand request: switch to the expanded carousel
        expandCollapseAmenitySubject
            .filter { it.first }
            .subscribe {
                val selectedItem = it.second
                // The scroll offset and selected position are read from the collapsed carousel
                // before its view model is replaced. Both are then applied to the expanded one, so
                // the user keeps their place.
                val scrollX: Int = flightsFareInfoCarousel.computeHorizontalScrollX()
                val savedSelectedItem = flightsFareInfoCarousel.viewModel?.selectedItemPos

                flightsFareInfoCarousel.viewModel = flightsFareChoiceWidgetManager.getExpandedCarouselViewModel(legNumber)
                val expandedViewBuilder = flightsFareChoiceWidgetManager.getExpandedCarouselViewModel(legNumber).viewBuilder as FlightsFareChoiceExpandedCarouselViewBuilder
                expandedViewBuilder.toPdrpDialog = { toPdrpDialog(legNumber) }

                savedSelectedItem?.let { item ->
                    setSelectedItemInCarousel(item)
                }

                // The transition is started before scrollTo, so the bound changes caused by the
                // swap and the scroll animate over 500 ms.
                TransitionManager.beginDelayedTransition(flightsFareInfoCarousel, ChangeBounds().apply { duration = 500 })
                flightsFareInfoCarousel.scrollTo(scrollX)

                // Example: for (true, 2), with scrollX 480 and selected position 1, the expanded
                // model is set, item 1 is reselected, the view returns to 480, and 500 ms later
                // item 2 gets focus.
                setFocusOnItemForAccessibility(selectedItem)
            }.addTo(amenityCarouselDisposable)

        // Collapse request: switch back to the collapsed carousel
        expandCollapseAmenitySubject
            .filter { !it.first }
            .subscribe {
                val itemToSelect = it.second
                val scrollX: Int = flightsFareInfoCarousel.computeHorizontalScrollX()
                val savedSelectedItem = flightsFareInfoCarousel.viewModel?.selectedItemPos

                flightsFareInfoCarousel.viewModel = flightsFareChoiceWidgetManager.getCollapsedCarouselViewModel(legNumber)
                // Reuses the builder captured when the carousel was set up, and reattaches the
                // dialog callback to it.
                collapsedViewBuilder.toPdrpDialog = { toPdrpDialog(legNumber) }

                savedSelectedItem?.let { item ->
                    setSelectedItemInCarousel(item)
                }

                // The collapse uses a 300 ms Slide, but focus is still posted after the fixed 500
                // ms delay.
                TransitionManager.beginDelayedTransition(flightsFareInfoCarousel, Slide().apply { duration = 300 })
                flightsFareInfoCarousel.scrollTo(scrollX)

                setFocusOnItemForAccessibility(itemToSelect)
            }
            .addTo(amenityCarouselDisposable)
    }

    private fun setSelectedItemInCarousel(selectedItem: Int) {
        // The view marks the item first, then the view model's callback, when one is set, is told
        // about the same index.
        flightsFareInfoCarousel.setSelected(selectedItem)
        flightsFareInfoCarousel.viewModel?.carouselItemSelected?.invoke(selectedItem)
    }

    private fun setFocusOnItemForAccessibility(selectedItem: Int) {
        // On a thread with no Looper, myLooper() is null and no focus request is posted. Each call
        // creates a new Handler on the current thread's Looper.
        Looper.myLooper()?.let {
            Handler(it).postDelayed({ flightsFareInfoCarousel.setFocus(selectedItem) }, 500)
        }
    }

    private fun setupBaggageFeesMoreInfo(legNumber: Int, selectedFareIndex: Int) {
        val baggageFeesMoreInfo = findViewById<LinearLayout>(R.id.baggage_fees_more_info)
        // Views are removed first because this method runs again on every fare selection; without
        // this the old rows would stack up.
        baggageFeesMoreInfo.removeAllViews()
        flightsFareChoiceWidgetManager.getBaggageFeesMoreInfo(legNumber, selectedFareIndex).forEach {
            // Inflating with a null parent means layout_ attributes on the inflated root are not
            // applied by the parent layout.
            val textView = LayoutInflater.from(context).inflate(R.layout.flights_fare_choice_baggage_fees_more_info, null) as com.eg.android.ui.components.TextView
            // The movement method is set so that taps on the styled spans set below are routed
            // through it.
            textView.movementMethod = linkMovementMethod
            val links = it.a().map { link -> link.a() }
            textView.text = flightsStringStyleSource.style(context, links) {url ->
                chromeTabsHelper.invoke(url).showInfoInChromeTab(context)
            }
            baggageFeesMoreInfo.addView(textView)
        }
    }

    private fun setupChangeCancellationMessaging(legNumber: Int, selectedFareIndex: Int) {
        // A null result hides both the heading and the message for this fare.
        val cancellationMessaging = flightsFareChoiceWidgetManager.getCancellationMessaging(legNumber, selectedFareIndex)
        val cancellationHeading = findViewById<com.eg.android.ui.components.TextView>(R.id.cancellation_heading)
        val cancellationMessage = findViewById<com.eg.android.ui.components.TextView>(R.id.cancellation_message)

        if (cancellationMessaging != null) {
            cancellationHeading.text = cancellationMessaging.c()
            // Only the first entry of d() is shown, and the call expects at least one entry.
            val message = cancellationMessaging.d()[0]
            cancellationMessage.text = message.a()
            cancellationHeading.visibility = View.VISIBLE
            cancellationMessage.visibility = View.VISIBLE
        } else {
            cancellationHeading.visibility = View.GONE
            cancellationMessage.visibility = View.GONE
        }
    }

    private fun setupHeadingAndSubheading(legNumber: Int) {
        val amenityHeading = findViewById<com.eg.android.ui.components.TextView>(R.id.amenity_heading)
        amenityHeading.text = flightsFareChoiceWidgetManager.getAmenityHeading(legNumber)

        val amenitySubHeading = findViewById<View>(R.id.amenity_subheading) as TextView
        amenitySubHeading.setTextAndVisibility(flightsFareChoiceWidgetManager.getAmenitySubHeading(legNumber))
    }

    private fun setupMODSignInBanner(legNumber: Int) {
        // The manager's banner data is read inside the composition; the composable then decides
        // whether anything renders.
        findViewById<ComposeView>(R.id.sign_in_banner).setContent {
            setUpListingMessageComposableComponent(legNumber, flightsFareChoiceWidgetManager.getSignInBannerData(legNumber))
        }
    }

    private fun toPdrpDialog(legNumber: Int) {
        val pdrpDialog = flightsFareChoiceWidgetManager.getCalvaZaDialog(legNumber)
        // Navigation happens only when the manager returns a non-null dialog for the leg.
        pdrpDialog?.apply {
            navigationSource.navigateToPdrpInfo(this)
        }
    }

    fun disposeSubscriptions() {
        // A disposed CompositeDisposable disposes anything added later, so setup must not be
        // called on this instance after this.
        compositeDisposable.dispose()
        amenityCarouselDisposable.dispose()
    }

    fun scrollToIndexPosition(position: Int) {
        // Delegates to the carousel, which takes a fare item index.
        flightsFareInfoCarousel.scrollToIndexPosition(position)
    }
}

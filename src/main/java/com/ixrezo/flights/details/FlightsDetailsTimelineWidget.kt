/*
 * Shows one flight itinerary either collapsed or expanded, and animates between the two by
 * applying constraint sets cloned from two layout files. The collapsed layout is inflated when the
 * view is built. Its show_more view starts the expand, and onClickHideDetailsCollapse reverses it.
 * Each switch first records a tracking call through the matching child widget's manager, then
 * animates the constraint change over 500 ms, and when the animation ends moves accessibility
 * focus to the content just shown. One of the setup overloads has to run first, because the setup
 * methods are what wire the child widgets and the show_more listener.
 */
package com.ixrezo.flights.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.ixrezo.flights.R
import com.ixrezo.flights.details.collapsedDetails.FlightsDetailsCollapsedWidget
import com.ixrezo.flights.details.dagger.FlightsDetailsCustomViewInjector
import com.ixrezo.flights.details.expandedDetails.FlightsDetailsExpandedWidget
import com.ixrezo.flights.rateDetails.dagger.FlightsRateDetailsCustomViewInjector

class FlightsDetailsTimelineWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Each lookup runs on first use, which comes after init has inflated the children into this
     * view.
     */
    private val collapsedDetails by lazy {findViewById<FlightsDetailsCollapsedWidget>(R.id.collapsed_details)}
    private val expandedDetails by lazy {findViewById<FlightsDetailsExpandedWidget>(R.id.expanded_details)}
    private val collapsedTimeline by lazy {findViewById<ConstraintLayout>(R.id.collapsed_timeline)}

    init {
        View.inflate(context, R.layout.flights_details_collapsed_timeline_widget, this)
    }

    /**
     * A new transition is made for each call because each call adds its own listener to it;
     * reusing one instance would pile up listeners.
     */
    private fun createTransition(): Transition {
        val transition = AutoTransition()
        transition.duration = 500
        return transition
    }

    /**
     * Only constraints are read from the expanded layout file. Applying them moves the existing
     * children with matching IDs, and no new views are inflated.
     */
    private val constraintOnShowDetails by lazy {
        ConstraintSet().apply {
            clone(context, R.layout.flights_details_expanded_timeline_widget)
        }
    }

    private val constraintOnHideDetails by lazy {
        ConstraintSet().apply {
            clone(context, R.layout.flights_details_collapsed_timeline_widget)
        }
    }

    /**
     * beginDelayedTransition has to run before applyTo so the constraint change is captured and
     * animated instead of jumping into place. legNumber defaults to 0 on the single-setup path.
     */
    private fun onClickShowDetailsExpand(legNumber: Int = 0) {
        collapsedDetails.flightsDetailsCollapsedWidgetManager.trackShowMoreClick(legNumber)
        TransitionManager.beginDelayedTransition(collapsedTimeline, createTransition().apply {
            this.addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    // Move accessibility focus to the first expanded row once the animation finishes
                    expandedDetails.findViewById<LinearLayout>(R.id.expanded).apply {
                        (this.getChildAt(0) as ViewGroup).getChildAt(1).requestFocus()
                        (this.getChildAt(0) as ViewGroup).getChildAt(1).sendAccessibilityEvent(TYPE_VIEW_FOCUSED)
                    }
                }

                override fun onTransitionResume(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionStart(transition: Transition) {}
            })
        })
        constraintOnShowDetails.applyTo(collapsedTimeline)
    }

    /**
     * Passes disposal on to both child widgets so that neither keeps its subscriptions after
     * teardown.
     */
    fun disposeSubscriptions() {
        expandedDetails.disposeSubscriptions()
        collapsedDetails.disposeSubscriptions()
    }

    /**
     * This mirrors the expand path: it tracks through the expanded widget's manager, animates back
     * to the collapsed constraints, and then returns focus to show_more.
     */
    fun onClickHideDetailsCollapse(legNumber: Int = 0) {
        expandedDetails.flightsDetailsExpandedWidgetManager.trackHideDetailsClick(legNumber)
        TransitionManager.beginDelayedTransition(collapsedTimeline, createTransition().apply {
            this.addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    collapsedDetails.findViewById<View>(R.id.show_more).apply {
                        this.requestFocus()
                        sendAccessibilityEvent(TYPE_VIEW_FOCUSED)
                    }
                }
                override fun onTransitionStart(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionCancel(transition: Transition) {}
            })
        })
        constraintOnHideDetails.applyTo(collapsedTimeline)
    }

    /**
     * In this setup both children are set up right away. show_more clears focus inside the
     * collapsed widget, then expands with the default leg 0.
     */
    fun setup(customViewInjector: FlightsDetailsCustomViewInjector) {
        collapsedDetails.setup(customViewInjector)
        expandedDetails.setup(customViewInjector)
        collapsedDetails.findViewById<View>(R.id.show_more).setOnClickListener {
            collapsedDetails.clearFocus()
            onClickShowDetailsExpand()
        }
    }

    /**
     * In this setup the expanded widget is set up only inside the click handler, so it is set up
     * again on every show_more click. showMoreClickAction runs after the expand animation has been
     * started.
     */
    fun setup(customViewInjector: FlightsRateDetailsCustomViewInjector, legNumber: Int, showMoreClickAction: () -> Unit) {
        collapsedDetails.setup(customViewInjector, legNumber)
        collapsedDetails.findViewById<View>(R.id.show_more).setOnClickListener {
            expandedDetails.setup(customViewInjector, legNumber)
            onClickShowDetailsExpand(legNumber)
            showMoreClickAction()
        }
    }
    /**
     * Delegates to the collapsed widget so that it hides its additional info.
     */
    fun compactWidgetForUpsellNudging() {
        collapsedDetails.hideAdditionalInfo()
    }
}

/*
 * Times two screen metrics, PUT and NTTI, and sends each to the Firebase, UIS Prime and Datadog
 * reporters. screenStart records a start time, registers a TrackedScreen under the screen id,
 * starts both timers on every reporter and begins listening for page data. screenUsable and
 * componentReadyForInteraction later look that entry up and stop the timers. Firebase and Datadog
 * stop at once, while the UIS Prime stops run in coroutines that first wait for the trace ID that
 * the page data listener stores.
 */
package com.ixrezo.performance.tracker

import android.os.SystemClock
import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.bookings.androidcommon.performance.ScreenIdentifier
import com.ixrezo.performance.tracker.extensions.UisPrimeDataRepository
import com.ixrezo.performance.tracker.model.TrackedScreen
import com.ixrezo.performance.tracker.providers.DatadogTraceProvider
import com.ixrezo.performance.tracker.providers.DefaultDatadogTraceProvider
import com.ixrezo.performance.tracker.reporters.DatadogReporter
import com.ixrezo.performance.tracker.reporters.FirebasePerformanceMetricsReporter
import com.ixrezo.performance.tracker.reporters.UISPrimePerformanceMetricsReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch

/**
 * ioDispatcher runs every coroutine this class launches: the page data listener and both deferred
 * UIS Prime stops.
 */
class PerformanceTrackerImpl(
    private val uisPrimeDataRepository: UisPrimeDataRepository,

    private val firebasePerformanceMetricsReporter: FirebasePerformanceMetricsReporter,
    internal val uisPrimePerformanceReporter: UISPrimePerformanceMetricsReporter,
    private val datadogReporter: DatadogReporter,

    private val datadogTraceProvider: DatadogTraceProvider,

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PerformanceTracker {

    /**
     * Keyed by ScreenIdentifier.id and written from the caller's thread while ioDispatcher
     * coroutines read it, hence the ConcurrentHashMap. A second screenStart with the same id
     * replaces the earlier entry.
     */
    internal var trackedScreens: MutableMap<String, TrackedScreen> = ConcurrentHashMap()

    override fun screenStart(
        screenId: ScreenIdentifier,
        attributes: Map<String, String>,
        keyComponentIds: List<String>
    ) {
        // Read before the span and reporter setup, so their cost falls inside the measured time.
        val startTime = SystemClock.elapsedRealtime()

        //the parent span is created before any reporter starts tracking
        if (datadogTraceProvider is DefaultDatadogTraceProvider) {
            datadogTraceProvider.startParentSpan(screenId.id)
        }
        val trackedScreen = TrackedScreen(screenId, attributes, keyComponentIds).apply {
            screenStartTimeMs = startTime
        }
        trackedScreens[screenId.id] = trackedScreen

        firebasePerformanceMetricsReporter.startTrackingPUT(trackedScreen)
        firebasePerformanceMetricsReporter.startTrackingNTTI(trackedScreen)

        uisPrimePerformanceReporter.startTrackingPUT(trackedScreen)
        uisPrimePerformanceReporter.startTrackingNTTI(trackedScreen)

        datadogReporter.startTrackingPUT(trackedScreen)
        datadogReporter.startTrackingNTTI(trackedScreen)

        // Started after the entry is stored, so the collector can find the screen in
        // trackedScreens.
        listenToPageData(screenId)
    }

    override fun screenUsable(screenId: ScreenIdentifier) {
        val currentTime = SystemClock.elapsedRealtime()
        // An id that screenStart never registered gives null, and nothing is recorded or reported.
        val trackedScreen = trackedScreens[screenId.id]
        trackedScreen?.apply {
            screenUsableTimeMs = currentTime
            reportPUT(this)
        }
    }

    override fun componentReadyForInteraction(
        screenId: ScreenIdentifier,
        componentId: String
    ) {
        val currentTime = SystemClock.elapsedRealtime()
        val trackedScreen = trackedScreens[screenId.id]
        // Each call marks one component ready, but reportNTTI stops the timers only once
        // isAllComponentsReady holds.
        trackedScreen?.apply {
            componentReadyForInteraction(componentId, currentTime)
            reportNTTI(this)
        }
    }

    override fun updateScreenReportingInfo(
        screenId: ScreenIdentifier,
        parentView: UISPrimeData.ParentView,
        pageIdentity: UISPrimeData.PageIdentity
    ) {
        val trackedScreen = trackedScreens[screenId.id]
        trackedScreen?.apply {
            // parentView is set through its value holder, while pageIdentity is a plain property
            // that listenToPageData may also write, so the later write wins.
            this.parentView.value = parentView
            this.pageIdentity = pageIdentity
        }
    }

    private fun listenToPageData(screenId: ScreenIdentifier) {
        // A fresh scope for each screen, so cancelling it after the first match stops only this
        // screen's collection.
        val traceIdScope = CoroutineScope(ioDispatcher)

        traceIdScope.launch {
            uisPrimeDataRepository.queryPageDataByScreenId(
                screenId
            ).collect {
                // If no entry matches, the emission is skipped and collection goes on.
                trackedScreens[screenId.id]?.apply {
                    traceID.value = it.traceId
                    pageIdentity = it.pageIdentity
                    traceIdScope.cancel() //stop listening once the page data for the screen arrived
                }
            }
        }
    }

    private fun reportNTTI(trackedScreen: TrackedScreen) {
        if (trackedScreen.isAllComponentsReady()) {
            firebasePerformanceMetricsReporter.stopTrackingNTTI(trackedScreen)
            datadogReporter.stopTrackingNTTI(trackedScreen)
            // The UIS Prime stop is deferred until the parent view is set, which
            // updateScreenReportingInfo does. Firebase and Datadog stop at once.
            trackedScreen.observeTraceIdUpdate(CoroutineScope(ioDispatcher)) {
                uisPrimePerformanceReporter.stopTrackingNTTI(trackedScreen)
            }
        }
    }

    private fun reportPUT(trackedScreen: TrackedScreen) {
        firebasePerformanceMetricsReporter.stopTrackingPUT(trackedScreen)
        datadogReporter.stopTrackingPUT(trackedScreen)
        // Suspends until traceID holds a non-empty value, which listenToPageData stores. If page
        // data never arrives, the UIS Prime PUT stop never runs.
        CoroutineScope(ioDispatcher).launch {
            trackedScreen.traceID.filterNot {
                it == ""
            }.first()
            uisPrimePerformanceReporter.stopTrackingPUT(trackedScreen)
        }
    }
}

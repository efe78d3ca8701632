/*
 * Once eventSource reports PAGE_INSTRUMENTATION_SUCCESSFUL_END, each root view's composition is
 * searched, and every NavController not yet in trackedDestinations gets the shared
 * DestinationListener. A destination change turns the destination into a route string and stores
 * it in currentPage. If no report is pending, it posts reportPendingPage to the DeferredTaskQueue
 * with a 500 delay. Further changes before that report runs only overwrite currentPage, so the
 * recorder receives the latest page. The subscription is made in init only when the session is
 * enabled and trackNavigation is set.
 */
package com.lanvotro.instrument.internal

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import java.util.WeakHashMap

/**
 * Tracks Jetpack Navigation Compose destination changes for the current session.
 * Scans registered composition roots for [NavController] instances via the slot
 * table or [SaveableStateRegistry] value providers, then installs an
 * [androidx.navigation.NavController.OnDestinationChangedListener].
 */
class NavigationPageTracker(
    private val saveableState: SaveableStateHelper,
    private val viewProvider: RootViewProvider,
    private val composeLookup: ComposeViewLookup,
    private val sessionConfig: SessionConfig,
    private val actionQueue: DeferredTaskQueue,
    eventSource: InstrumentationEventSource,
) {

    /**
     * Keys are held weakly so a tracked controller can still be collected; the map serves as a set
     * and every value is null.
     */
    private val trackedDestinations = WeakHashMap<NavController, Void?>()
    /**
     * Starts true, so destination callbacks are ignored until a registration pass clears it.
     */
    private var suppressed = true

    init {
        if (sessionConfig.isEnabled() && sessionConfig.settings().trackNavigation) {
            eventSource.subscribe { event ->
                registerNavigationListeners(this, event)
            }
        }
    }

    @Volatile
    private var currentPage = ""

    @Volatile
    private var scheduled = false

    val isScheduled: Boolean get() = scheduled

    @SuppressLint("RestrictedApi")
    private inner class DestinationListener : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?,
        ) {
            handleDestinationChanged(this@NavigationPageTracker, controller, destination, arguments)
        }
    }

    private val destinationListener = DestinationListener()

    private fun registerNavigationListeners(tracker: NavigationPageTracker, event: InstrumentationEventSource.PageEvent) {
        if (event != InstrumentationEventSource.PageEvent.PAGE_INSTRUMENTATION_SUCCESSFUL_END) return
        val compositions = viewProvider.rootViews()
            .mapNotNull { ComposeViewLookup.getComposition(it) }

        compositions.forEach { composition ->
            try {
                val navControllers =
                    SaveableStateHelper.getSlotTable(composition)?.slots
                        ?.asSequence()
                        ?.filterIsInstance<NavController>()
                        ?.toSet() ?: emptySet()
                // Used only when no NavController sits directly in the slot table: the providers
                // of each SaveableStateRegistry slot are read, their lists flattened, and each
                // entry's value read through SaveableStateHelper.
                val foundControllers = navControllers.ifEmpty {
                    SaveableStateHelper.getSlotTable(composition)?.slots
                        ?.asSequence()
                        ?.filterIsInstance<SaveableStateRegistry>()
                        ?.mapNotNull(saveableState::getValueProviders)
                        ?.flatten()
                        ?.filterIsInstance<List<*>>()
                        ?.flatten()
                        ?.map(saveableState::getValueFromProvider)
                        ?.filterIsInstance<NavController>()
                        ?.toSet() ?: emptySet()
                }

                val newControllers = foundControllers.filter { controller -> controller !in trackedDestinations }
                if (newControllers.isNotEmpty()) {
                    // Ignore the callback fired right away when a listener is added
                    suppressed = true
                    for (controller in newControllers) {
                        trackedDestinations[controller] = null
                        controller.addOnDestinationChangedListener(destinationListener)
                    }
                    suppressed = false
                }
            } catch (_: Throwable) {
                // Cleared on failure too, so one failing composition does not leave all later
                // destination changes ignored.
                suppressed = false
            }
        }
    }

    private fun handleDestinationChanged(tracker: NavigationPageTracker, controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Example: a route "detail/{id}?tab={tab}" becomes "detail/id". On NoSuchMethodError the
        // label is used instead, and a null result falls back to displayName.
        val pageRoute = try {
            destination.route
        } catch (_: NoSuchMethodError) {
            destination.label?.toString()
        }.let { it ?: destination.displayName }.substringBefore("?").replace("{", "").replace("}", "")
        if (!suppressed && pageRoute.isNotEmpty()) {
            currentPage = pageRoute
            if (!scheduled) {
                scheduled = true
                actionQueue.post({
                    reportPendingPage(tracker)
                }, 500)
            }
        }
    }

    private fun reportPendingPage(tracker: NavigationPageTracker) {
        // Cleared before currentPage is read, so a change arriving after this point schedules a
        // new report.
        scheduled = false
        if (sessionConfig.isRecording()) {
            val capturedPage = currentPage
            sessionConfig.sessionRecorder().setPage(capturedPage)
        }
    }
}

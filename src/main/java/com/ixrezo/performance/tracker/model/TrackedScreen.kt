/*
 * Holds the timing state for one screen, namely its start time, the ready times of its components
 * and its parent view, and derives load durations from them. Components are marked ready one at a
 * time. The screen counts as ready once every key component id has an entry. A caller can wait on
 * the parent view flow before acting.
 */
package com.ixrezo.performance.tracker.model

import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.bookings.androidcommon.performance.ScreenIdentifier
import com.ixrezo.bookings.performance.tracker.model.ScreenComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

data class TrackedScreen(
    val screenId: ScreenIdentifier,
    val attributes: Map<String, String> = mapOf(),
    val keyComponentIds: List<String> = listOf(),
    var job: Job? = null,
) {
    var pageIdentity: UISPrimeData.PageIdentity? = null
    var screenStartTimeMs: Long? = null
    var screenUsableTimeMs: Long? = null
    var parentView: MutableStateFlow<UISPrimeData.ParentView?> = MutableStateFlow(null)
    var screenComponents: MutableMap<String, ScreenComponent> = mutableMapOf()
    var traceID: MutableStateFlow<String> = MutableStateFlow("")

    fun calculateComponentsReadyTime(): Map<String, Long> {
        // Without a start time there are no durations. With a start of 1000 and a component ready
        // at 1250, that component's entry is 250.
        val startTime = screenStartTimeMs ?: return emptyMap()
        return screenComponents.filter {
            it.value.readyTimeMs != null
        }.mapValues {
            it.value.readyTimeMs!! - startTime
        }
    }

    // Latest component ready time, relative to the screen start
    fun calculateNativeTimeToInteractive(): Long? {
        // Unlike calculateComponentsReadyTime, a missing start time subtracts 0 here, so raw
        // timestamps are compared.
        return screenComponents.values.mapNotNull {
            (it.readyTimeMs?.minus(screenStartTimeMs ?: 0))
        }.maxOrNull()
    }

    fun componentReadyForInteraction(componentId: String, componentReadyForInteractionTimeMs: Long) {
        // Creates the component on its first report, and a later report for the same id overwrites
        // its ready time.
        screenComponents.getOrPut(componentId) {
            ScreenComponent(componentId).also { screenComponents[componentId] = it }
        }.readyTimeMs = componentReadyForInteractionTimeMs
    }

    fun isAllComponentsReady(): Boolean {
        // Only presence in the map counts, and an empty key list is always satisfied.
        return screenComponents.keys.containsAll(keyComponentIds)
    }

    fun observeTraceIdUpdate(coroutineScope: CoroutineScope, action: () -> Unit) {
        // Runs the action at once if a parent view is already set, and otherwise waits for one.
        if (parentView.value != null) {
            action.invoke()
        } else {
            // Cancelling the earlier job leaves a single watcher. The collector stays active and
            // calls the action on each non-null parent view until it is cancelled.
            job?.cancel()
            job = coroutineScope.launch {
                parentView
                    .filterNotNull()
                    .collect { action.invoke() }
            }
        }
    }
}

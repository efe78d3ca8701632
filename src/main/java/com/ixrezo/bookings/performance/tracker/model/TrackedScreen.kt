package com.ixrezo.bookings.performance.tracker.model

/**
 * TrackedScreen
 *
 * the model of the screen / page we are tracking. It captures global screen properties that
 * Perf Tracker cares to know
 */
data class TrackedScreen(
        val screenId: ScreenId,
        val attributes: Map<String, String> = mapOf(),
        val keyComponentIds: List<String> = listOf()
        ) {

    var screenStartTimeMs: Long? = null
    var screenUsableTimeMs: Long? = null

    /**
     * Keyed by the reported component id, including ids that are not among keyComponentIds.
     */
    var screenComponents: MutableMap<String, ScreenComponent> = mutableMapOf()

    fun componentReadyForInteraction(componentId: String, readyTimeMs: Long) {
        // A repeat report for the same component keeps a single entry and overwrites its ready
        // time with the latest.
        screenComponents.getOrPut(componentId) { ScreenComponent(componentId).apply { screenComponents[componentId] = this } }.readyTimeMs = readyTimeMs
    }
}

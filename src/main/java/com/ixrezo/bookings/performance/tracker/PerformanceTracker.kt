package com.ixrezo.bookings.performance.tracker

import com.ixrezo.bookings.performance.tracker.model.ScreenId

/**
 * The impl tracks one screen at a time. screenStart opens the PUT and NTTI metrics, and
 * screenUsable closes PUT. componentReadyForInteraction closes NTTI once every key component id
 * has been reported. Calls naming any screen other than the one most recently started are logged
 * as warnings and then ignored. Without key component ids, NTTI is never started.
 */
interface PerformanceTracker {
    /**
     * screenStart
     *
     * PerformanceTracker tries to monitor the journey of the current user
     * through your application, so currently it needs to know when a new screen is starting
     * as they transition between screens. Anyone looking at metrics in
     * Firebase can use the [ScreenId] names to compare metrics across different modules and across historical data points.
     *
     * This should be called before [componentReadyForInteraction] in the lifecycle method of the screen that
     * is about to start.
     *
     * @param [screenId] The screenId from the [ScreenId] reference
     * @param [attributes] A key/value map of string attributes to be associated with this user's HLO journey and
     * recorded at metrics gather time. This block of attributes can be considered constant for the duration between
     * consecutive [screenStart] and [componentReadyForInteraction] calls.
     * @param [keyComponentIds] Identifier for each one of the key components that needs to be ready before this
     * screen is considered interactive by the user.
     */
    fun screenStart(
        screenId: ScreenId,
        attributes: Map<String, String> = mapOf(),
        keyComponentIds: List<String> = listOf()
    )

    /**
     * screenUsable
     *
     * Marks the current screen as usable and stops its page load tracking.
     *
     * @param [screenId] The screenId from the [ScreenId] reference
     */
    fun screenUsable(screenId: ScreenId)

    /**
     * componentReadyForInteraction
     *
     * PerformanceTracker assumes a screen can be broken down into key components that either need to
     * (1) load data, or (2) be laid out at particular x,y coordinates in order for the screen
     * to be considered to be in an interact-ready state. When we've determined that all the
     * key components that are important for this page are ready, the time to interactive tracking
     * is stopped in all metrics reporters.
     *
     * @param [screenId] The screenId from the [ScreenId] reference
     * @param [componentId] The componentId that has just become visible to the user / interactable
     */
    fun componentReadyForInteraction(screenId: ScreenId, componentId: String)
}

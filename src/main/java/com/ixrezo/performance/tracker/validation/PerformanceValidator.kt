package com.ixrezo.performance.tracker.validation

import com.ixrezo.bookings.performance.tracker.model.PerformanceTrackerWarnLoggerEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.performance.tracker.model.TrackedScreen

/**
 * Checks a tracked screen before its metrics are reported, as the built
 * `com.ixrezo.bookings.performance.tracker.validation.PerformanceValidator` does for that
 * package's screens: the id is lowercase letters and underscores, the screen started no later than
 * it became usable, and every component reported ready no earlier than the start. Each failure is
 * logged as a warning.
 */
class PerformanceValidator(private val systemEventLogger: SystemEventLogger) {
    private val warning = PerformanceTrackerWarnLoggerEvent()

    fun validateScreen(trackedScreen: TrackedScreen): Boolean =
        validateScreenId(trackedScreen.screenId.id) && validateScreenLoad(trackedScreen)

    fun validateScreenComponents(trackedScreen: TrackedScreen): Boolean {
        val start = trackedScreen.screenStartTimeMs
        val components = trackedScreen.screenComponents.values
        val valid = validateScreenId(trackedScreen.screenId.id) && start != null && components.isNotEmpty() &&
            components.all { it.readyTimeMs != null && it.readyTimeMs!! >= start }
        if (!valid) warn(trackedScreen.screenId.id, "The screen ${trackedScreen.screenId.id} has invalid components.")
        return valid
    }

    fun validateScreenId(screenId: String): Boolean {
        val valid = screenId.all { it.isLowerCase() || it == '_' }
        if (!valid) warn(screenId, "The 'screenId: $screenId' must be lowercase and without spaces.")
        return valid
    }

    private fun validateScreenLoad(trackedScreen: TrackedScreen): Boolean {
        val id = trackedScreen.screenId.id
        val start = trackedScreen.screenStartTimeMs
        val usable = trackedScreen.screenUsableTimeMs
        return when {
            start == null || usable == null -> {
                warn(id, "The Screen $id has screenUsableTimeMs or screenStartTimeMs null.")
                false
            }
            start > usable -> {
                warn(id, "The Screen $id has the screenStartTimeMs greater than the screenUsableTimeMs")
                false
            }
            else -> true
        }
    }

    private fun warn(screenId: String, message: String) {
        systemEventLogger.log(event = warning, data = mapOf("ScreenId" to screenId, "Message" to message))
    }
}

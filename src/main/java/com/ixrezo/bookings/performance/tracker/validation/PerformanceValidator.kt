package com.ixrezo.bookings.performance.tracker.validation

import com.ixrezo.bookings.performance.tracker.model.PerformanceTrackerWarnLoggerEvent
import com.ixrezo.bookings.performance.tracker.model.TrackedScreen
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger

/**
 * This class will be used to validate the components and the screen info.
 */
class PerformanceValidator(private val systemEventLogger: SystemEventLogger) {

    /**
     * One event instance is shared by every warning this validator logs; only the args map differs
     * between them.
     */
    private val performanceTrackerWarnLoggerEvent = PerformanceTrackerWarnLoggerEvent()
    private val specialCharAllowList = listOf('_')

    /** this fun is to replace the typical > sign for nullable values.
     */
    private fun Long?.isGreaterThan(other: Long?): Boolean {
        // The purpose of this "if" is simple, if the receiver is null, I will always assume the validation is false.
        if (this == null) return false

        // If the receiver is not null, so the validation is only going to be true if the other is actually not null.
        return other != null && this > other
    }

    /**
     * Checks if a screen is valid. It will return true if the screen passes all the validation criteria.
     * False otherwise.
     */
    fun validateScreen(trackedScreen: TrackedScreen): Boolean {
        // Short-circuits, so an invalid id stops here: the load times are not checked and only the
        // id warning is logged.
        val isScreenValid = validateScreenId(trackedScreen.screenId.id) &&
                validateScreenLoad(trackedScreen)

        return isScreenValid
    }

    /**
     * Checks if a snapshot of screen data is valid. It will return true if the screen passes all the validation criteria.
     * False otherwise.
     */
    fun validateScreenComponents(trackedScreen: TrackedScreen): Boolean {
        val isScreenValid = validateComponents(trackedScreen)

        return isScreenValid
    }

    /**
     * Validates if the ScreenId is valid.
     */
    fun validateScreenId(screenId: String): Boolean {
        // Is not allowed to have spaces or upper case letters. Only lower case letters or underscores.
        val isValid = screenId.all { it.isLowerCase() || specialCharAllowList.contains(it) } && !screenId.any { it.isWhitespace() }
        // Digits and other symbols fail too, so "hotel_search" passes but "hotel_search2" or
        // "Hotel" logs a warning. An empty id passes, since all() is true when there are no
        // characters.
        if (!isValid) {
            systemEventLogger.log(
                event = performanceTrackerWarnLoggerEvent,
                data = mapOf(
                    "ScreenId" to screenId,
                    "Message" to "The 'screenId: $screenId' must be lowercase and without spaces."
                )
            )
        }
        return isValid
    }

    /**
     * Equal times are valid because the comparison is strict. Start 100 and usable 100 pass, while
     * start 150 and usable 100 fail.
     */
    private fun validateScreenLoad(trackedScreen: TrackedScreen): Boolean {
        if (trackedScreen.screenUsableTimeMs == null || trackedScreen.screenStartTimeMs == null) {
            systemEventLogger.log(
                event = performanceTrackerWarnLoggerEvent,
                data = mapOf(
                    "ScreenId" to trackedScreen.screenId.id,
                    "Message" to "The Screen ${trackedScreen.screenId.id} has screenUsableTimeMs or screenStartTimeMs null."
                )
            )
            return false
        } else if (trackedScreen.screenStartTimeMs.isGreaterThan(trackedScreen.screenUsableTimeMs)) {
            systemEventLogger.log(
                event = performanceTrackerWarnLoggerEvent,
                data = mapOf(
                    "ScreenId" to trackedScreen.screenId.id,
                    "Message" to "The Screen ${trackedScreen.screenId} has the screenStartTimeMs greater than the screenUsableTimeMs"
                )
            )
            return false
        } else {
            return true
        }
    }

    private fun validateComponents(trackedScreen: TrackedScreen): Boolean {
        // An invalid id logs its own warning inside validateScreenId and then this one as well. An
        // empty component map fails. Each readyTimeMs must be non-null and not before
        // screenStartTimeMs, and equal times pass.
        val screenCorrected =
            validateScreenId(trackedScreen.screenId.id) && trackedScreen.screenStartTimeMs != null &&
                    trackedScreen.screenComponents.isNotEmpty() &&
                    (
                            trackedScreen.screenComponents.values.none {
                                it.readyTimeMs == null
                            } &&
                            trackedScreen.screenComponents.values.none { trackedScreen.screenStartTimeMs.isGreaterThan(it.readyTimeMs) }
                            )
        if (!screenCorrected) {
            systemEventLogger.log(
                event = performanceTrackerWarnLoggerEvent,
                data = mapOf(
                    "ScreenId" to trackedScreen.screenId.id,
                    "Message" to "The screen ${trackedScreen.screenId.id} has invalid components."
                )
            )
        }
        return screenCorrected
    }
}

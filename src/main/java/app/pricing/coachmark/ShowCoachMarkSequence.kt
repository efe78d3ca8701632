package app.pricing.coachmark

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Sequences the coach mark display with staged delays.
 *
 * Shows coach mark after intro period, then makes it auto-dismissable.
 */
internal suspend fun ShowCoachMarkSequence(
    showCoachMark: MutableState<Boolean>,
    shouldAutoDismiss: MutableState<Boolean>
) {
    // The coach mark stays hidden for 400ms; auto-dismiss turns on at 700ms in total.
    delay(400)
    setShowCoachMark(showCoachMark, true)

    // Enable auto-dismiss 300ms after the coach mark is shown
    delay(300)
    setShouldAutoDismiss(shouldAutoDismiss, true)
}

package app.pricing.coachmark

import androidx.compose.runtime.MutableState

/** Shows or hides the coach mark. */
internal fun setShowCoachMark(showCoachMark: MutableState<Boolean>, value: Boolean) {
    showCoachMark.value = value
}

/** Lets the coach mark dismiss itself, or stops it. */
internal fun setShouldAutoDismiss(shouldAutoDismiss: MutableState<Boolean>, value: Boolean) {
    shouldAutoDismiss.value = value
}

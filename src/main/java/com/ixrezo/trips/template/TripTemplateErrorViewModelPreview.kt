/*
 * Supplies a TripTemplateErrorViewModel with default message and button strings, plus an online
 * flag held in a MutableStateFlow. The flag is exposed read-only through isOnline, and
 * toggleOnline flips it.
 */
package com.ixrezo.trips.template

import com.eg.sharedui.NoTestCoverageGenerated
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@NoTestCoverageGenerated
class TripTemplateErrorViewModelPreview(
    online: Boolean,
    override val offlineErrorMessage: String = "Check your connection and try again",
    override val onlineErrorMessage: String = "Something went wrong, please try again",
    override val errorButton: String = "Try again",
    private val _isOnline: MutableStateFlow<Boolean> = MutableStateFlow(online),
    private val onlineState: StateFlow<Boolean> = _isOnline,
) : TripTemplateErrorViewModel() {

    override fun isOnline(): StateFlow<Boolean> = onlineState

    fun toggleOnline() {
        // With the default onlineState, isOnline() reads this same flow, so a true value becomes
        // false and a false value becomes true.
        _isOnline.update {
            !isOnline().value
        }
    }
}

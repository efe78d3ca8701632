/*
 * Footer handler that tracks each tag item through trackSelection, then sets flag to true so
 * readers of that MutableState recompose.
 */
package app.trips.tracking

import androidx.compose.runtime.MutableState
import tripmodels.FenvoRixData
import telemetry.Tracking
import app.analytics.tracking.trackSelection

internal class TagsThenSetFlag(
    private val footer: FenvoRixData.Footer,
    private val flag: MutableState<Boolean>,
    private val tracking: Tracking
) : Function0<Unit> {
    override fun invoke() = addTagsAndSetFlag()

    private fun addTagsAndSetFlag() {
        // A null tagItems() or entries() skips tracking, but the flag is still set.
        footer.tags().group().tagItems()?.entries()?.forEach {
            tracking.trackSelection(linkName = it.link().text())
        }
        flag.value = true
    }
}

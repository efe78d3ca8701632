/*
 * Click handler that first reports each analytics entry of the hero details through
 * trackItemClick, then calls onClick.
 */
package app.trips.tracking

import tripmodels.FenvoRixData
import telemetry.Tracking
import app.analytics.tracking.trackItemClick

internal class TagsThenInvoke(
    private val data: FenvoRixData,
    private val onClick: () -> Unit,
    private val tracking: Tracking
) : Function0<Unit> {
    override fun invoke() = addTagsAndInvoke()

    private fun addTagsAndInvoke() {
        // If analytics() or entries() is null nothing is tracked, yet onClick still runs; an entry
        // without link text is tracked with an empty name.
        data.section().hero().content().details().analytics()?.entries()?.forEach {
            tracking.trackItemClick(linkName = it.link()?.text() ?: "")
        }
        onClick()
    }
}

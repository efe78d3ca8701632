/*
 * Flow collector that hands each emitted string to the callback first, then announces the same
 * string for accessibility on the given View.
 */
package app.ui.actions

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class AnnouncingCollector<T>(
    private val callback: (String) -> Unit,
    private val view: View
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        callback(value)
        view.announceForAccessibility(value)
    }
}

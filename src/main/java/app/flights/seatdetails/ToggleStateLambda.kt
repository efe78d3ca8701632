/*
 * Suspending block that writes the negation of a captured Boolean into a Compose state.
 */
package app.flights.seatdetails

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ToggleStateLambda(private val state: MutableState<Boolean>, private val current: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This negates the value captured at construction, not state.value. With current true,
        // every run sets false.
        state.value = !current
    }
}

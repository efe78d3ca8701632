/*
 * Collects a flow from a composable only while the lifecycle is at least STARTED, running the
 * action on each value, so collection pauses in the background and resumes on return.
 */
package app.checkout.signal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> Flow<T>.collectAsEffect(
    action: suspend (T) -> Unit
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on Unit, so the effect starts once per composition entry and is not relaunched on
    // recomposition.
    LaunchedEffect(Unit) {
        lifecycle.repeatOnLifecycle(
            state = Lifecycle.State.STARTED
        ) {
            collect { action(it) }
        }
    }
}

package querylifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.graphql.Response2
import callbacks.FetchCallback

/**
 * Keeps a query section current with its screen: when the screen comes back to the front (resumed
 * after it was stopped), the section's query is fetched again through [ancillaryRequest]. A first
 * resume, or one while the result is still loading, fetches nothing.
 */
@Composable
fun ModernQueryLifecycle(query: LifecycleComponent, queryResult: Response2<*>, ancillaryRequest: FetchCallback) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val result = rememberUpdatedState(queryResult)
    val fetch = rememberUpdatedState(ancillaryRequest)
    DisposableEffect(lifecycle, query) {
        var stopped = false
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> stopped = true
                Lifecycle.Event.ON_RESUME -> if (stopped) {
                    stopped = false
                    if (result.value !is Response2.Loading) fetch.value.invoke()
                }
                else -> Unit
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}

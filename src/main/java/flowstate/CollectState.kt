package flowstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

/**
 * The flow's values as Compose state, starting from [initialValue] (its current value unless a
 * caller starts it from another, a loading response for a new request, say).
 */
@Composable
fun <T> StateFlow<T>.collectState(initialValue: T = value): State<T> = collectAsState(initialValue)

/**
 * The same as [StateFlow.collectState], with the flow passed in.
 */
@JvmName("collectStateOf")
@Composable
fun <T> collectState(flow: StateFlow<T>, initialValue: T = flow.value): State<T> = flow.collectState(initialValue)

package flowstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.StateFlow

/**
 * The flow's values as Compose state, starting from [initialValue] rather than the flow's current
 * value.
 */
@Composable
fun <T> StateFlow<T>.collectStateWithInitial(initialValue: T): State<T> = collectState(initialValue)

/**
 * The same as [StateFlow.collectStateWithInitial], with the flow passed in.
 */
@JvmName("collectStateWithInitialOf")
@Composable
fun <T> collectStateWithInitial(flow: StateFlow<T>, initialValue: T): State<T> = flow.collectState(initialValue)

package flowstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.StateFlow

/**
 * The flow's values as Compose state, starting from its current value (a section that keeps its
 * query reads on from where the view model stands).
 */
@Composable
fun <T> StateFlow<T>.collectCurrentState(): State<T> = collectState(value)

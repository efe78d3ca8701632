/*
 * Jumps the list to index itemCount - 1 with the programmatic-scroll flag raised, and holds the
 * flag for 300 ms afterwards so ScrollButton doesn't count the jump as user scrolling.
 */
package app.tallevel.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun ScrollDownEffect(
    listState: LazyListState,
    itemCount: Int,
    programmaticScrolling: MutableState<Boolean>
) {
    setProgrammaticScrollActive(programmaticScrolling, true)
    listState.scrollToItem(itemCount - 1)
    delay(300)
    setProgrammaticScrollActive(programmaticScrolling, false)
}

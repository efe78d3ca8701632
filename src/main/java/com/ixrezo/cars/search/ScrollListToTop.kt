/*
 * Jumps a lazy list to its first item without animation.
 */
package com.ixrezo.cars.search

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollListToTop(listState: LazyListState) {
    listState.scrollToItem(index = 0)
}

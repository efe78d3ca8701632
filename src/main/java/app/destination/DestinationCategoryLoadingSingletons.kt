/*
 * Supplies fixed composable lambdas for a loading list: one header slot and one item slot per
 * index.
 */
package app.destination

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object DestinationCategoryLoadingSingletons {

    val headerItem: @Composable LazyItemScope.() -> Unit = {
        DestinationCategoryLoadingHeader()
    }

    /**
     * The index argument is ignored, so every placeholder row looks the same.
     */
    val loadingItems: @Composable LazyItemScope.(Int) -> Unit = {
        DestinationCategoryLoadingItem()
    }
}

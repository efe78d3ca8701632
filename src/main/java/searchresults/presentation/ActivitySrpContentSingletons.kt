/*
 * Holds each placeholder slot of the activity search results screen as one composable lambda,
 * created once inside this object and handed out through read-only getters. Most of these lambdas
 * call private composables that emit nothing. The item lambda renders SearchResultsListItem inside
 * a LazyItemScope. Both card lambdas render the same column: a full-width image, a spacer, a
 * padded ContentBlock and another spacer. The getters at the bottom return the private fields
 * unchanged, so callers never build their own lambdas.
 */
package searchresults.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renvarix.egds.tokens.DesignTokens
import common.ActionHandler2
import components.ContentBlock
import components.ImageBlock

object ActivitySrpContentSingletons {
    /**
     * Each lambda is stored in a field, so the matching getter returns the same instance on every
     * read instead of allocating a new lambda per call.
     */
    private val placeholderTopBar: @Composable () -> Unit = { emptyTopBar() }
    private val placeholderDivider: @Composable () -> Unit = { emptyDivider() }
    private val placeholderHeader: @Composable () -> Unit = { emptyHeader() }
    private val placeholderFooter: @Composable () -> Unit = { emptyFooter() }
    private val placeholderFilterRow: @Composable () -> Unit = { emptyFilterRow() }
    private val placeholderSortRow: @Composable () -> Unit = { emptySortRow() }
    /**
     * The LazyItemScope receiver means callers can invoke this only from within a lazy list item
     * scope.
     */
    private val placeholderItemFactory: @Composable LazyItemScope.() -> Unit = { itemContent() }
    private val placeholderLoading: @Composable () -> Unit = { emptyLoading() }
    private val placeholderEmptyState: @Composable () -> Unit = { emptyEmptyState() }
    private val placeholderCardRow: @Composable () -> Unit = { emptyCardRow() }
    /**
     * The a3_2 argument is forwarded to cardItemContent, but the layout that function renders does
     * not depend on it.
     */
    private val placeholderCardItem: @Composable (a3_2) -> Unit = { cardItemContent(it) }
    private val placeholderCardItemAnimated: @Composable (a3_2) -> Unit = { animatedCardItemContent(it) }

    /**
     * These bodies emit no UI, so a slot filled with one of these placeholders adds nothing to the
     * layout.
     */
    @Composable
    private fun emptyTopBar() {}

    @Composable
    private fun emptyFooter() {}

    @Composable
    private fun emptyHeader() {}

    @Composable
    private fun emptyDivider() {}

    @Composable
    private fun emptyFilterRow() {}

    @Composable
    private fun emptySortRow() {}

    @Composable
    private fun emptyLoading() {}

    @Composable
    private fun emptyEmptyState() {}

    @Composable
    private fun emptyCardRow() {}

    @Composable
    private fun LazyItemScope.itemContent() {
        SearchResultsListItem()
    }

    @Composable
    private fun cardItemContent(it: a3_2) {
        // Top arrangement with Start alignment stacks the children from the top-start corner in
        // the order they are declared.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The width comes from fillMaxWidth, and the shape, size and aspect ratio are fixed
            // values, so every card image is styled the same.
            ImageBlock(
                modifier = Modifier.fillMaxWidth(),
                shape = ActionHandler2.SQUARE,
                size = DesignTokens.imageSize,
                aspectRatio = 1f
            )
            // Equal spacers above and below the padded ContentBlock put the same
            // DesignTokens.itemSpacing gap on both sides of it.
            Spacer(modifier = Modifier.height(DesignTokens.itemSpacing))
            ContentBlock(Modifier.padding(DesignTokens.contentPadding))
            Spacer(modifier = Modifier.height(DesignTokens.itemSpacing))
        }
    }

    @Composable
    private fun animatedCardItemContent(it: a3_2) {
        // This matches cardItemContent step for step, yet it remains a separate lambda behind
        // animatedCardItemPlaceholder.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ImageBlock(
                modifier = Modifier.fillMaxWidth(),
                shape = ActionHandler2.SQUARE,
                size = DesignTokens.imageSize,
                aspectRatio = 1f
            )
            Spacer(modifier = Modifier.height(DesignTokens.itemSpacing))
            ContentBlock(Modifier.padding(DesignTokens.contentPadding))
            Spacer(modifier = Modifier.height(DesignTokens.itemSpacing))
        }
    }

    /**
     * The getters have no backing fields and only return the lambdas stored above.
     */
    val headerPlaceholder: @Composable () -> Unit get() = placeholderHeader
    val emptyStatePlaceholder: @Composable () -> Unit get() = placeholderEmptyState
    val cardItemPlaceholder: @Composable (a3_2) -> Unit get() = placeholderCardItem
    val loadingPlaceholder: @Composable () -> Unit get() = placeholderLoading
    val itemPlaceholder: @Composable LazyItemScope.() -> Unit get() = placeholderItemFactory
    val filterRowPlaceholder: @Composable () -> Unit get() = placeholderFilterRow
    val sortRowPlaceholder: @Composable () -> Unit get() = placeholderSortRow
    val animatedCardItemPlaceholder: @Composable (a3_2) -> Unit get() = placeholderCardItemAnimated
    val dividerPlaceholder: @Composable () -> Unit get() = placeholderDivider
    val topBarPlaceholder: @Composable () -> Unit get() = placeholderTopBar
    val cardRowPlaceholder: @Composable () -> Unit get() = placeholderCardRow
    val footerPlaceholder: @Composable () -> Unit get() = placeholderFooter
}

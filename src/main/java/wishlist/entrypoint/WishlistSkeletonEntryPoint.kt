/*
 * Draws a placeholder layout of skeleton shapes: one secondary line, two primary lines and two
 * rounded blocks, stacked in a horizontally padded column. Each shape sits in its own full-width
 * box whose top padding sets the gap to the shape above.
 */
package wishlist.entrypoint

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.renvarix.egds.components.core.composables.Skeletons
import com.renvarix.egds.tokens.DesignTokens

import skeleton.SkeletonShape
import skeleton.SkeletonType

@Composable
fun WishlistSkeletonEntryPoint() {
    Column(modifier = Modifier.padding(horizontal = DesignTokens.contentPadding)) {
        EntryPointTitle()
        EntryPointDescription()
        EntryPointDescription()
        EntryPointContent()
        EntryPointContent()
    }
}

/**
 * Height wraps the skeleton line, and there is no top padding because this box opens the column.
 */
@Composable
fun EntryPointTitle() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        Skeletons.Skeleton(SkeletonType.SECONDARY_LINE)
    }
}

/**
 * Unlike the line boxes, this box has a fixed height from a design token, with item spacing above
 * it.
 */
@Composable
fun EntryPointContent() {
    Box(
        modifier = Modifier
            .padding(top = DesignTokens.itemSpacing)
            .fillMaxWidth()
            .height(DesignTokens.blockHeight),
        contentAlignment = Alignment.TopStart,
    ) {
        Skeletons.Skeleton(SkeletonType.BLOCK, SkeletonShape.ROUNDED)
    }
}

/**
 * Called twice in a row, so line spacing separates the two lines from each other as well as the
 * first from the title.
 */
@Composable
fun EntryPointDescription() {
    Box(
        modifier = Modifier
            .padding(top = DesignTokens.lineSpacing)
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        Skeletons.Skeleton(SkeletonType.PRIMARY_LINE)
    }
}

/*
 * Draws the loading placeholder for the home video showcase, either the landscape shimmer from
 * LandscapeShimmer or a portrait one built here. The portrait path measures the padded width and
 * derives a tall frame height from it. The frame clips a shimmer of that size to rounded corners
 * and stacks an overlay card skeleton at its bottom. That card layers a fixed-height rounded
 * shimmer under a column of three text-like bars.
 */
package ixvelor.video.home

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renvarix.egds.tokens.DesignTokens
import landscape.LandscapeShimmer
import loading.Shimmer
import shapes.ShimmerShape

/**
 * Only isLandscape picks the branch, and modifier is passed unchanged to whichever shimmer draws.
 */
@Composable
fun HomeVideoShowcaseLoadingShimmer(
    modifier: Modifier = Modifier,
    isLandscape: Boolean,
) {
    if (isLandscape) {
        LandscapeShimmer.LandscapeLoadingShimmer(modifier = modifier)
    } else {
        PortraitHomeVideoShowcaseLoadingShimmer(modifier = modifier)
    }
}

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
private fun PortraitHomeVideoShowcaseLoadingShimmer(
    modifier: Modifier = Modifier,
) {
    // The padding follows fillMaxWidth in the modifier chain, so maxWidth is the width left after
    // the start and end spacing; for example, 360dp left gives a 640dp-tall frame.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = DesignTokens.containerSpacing,
                top = DesignTokens.containerSpacing,
                end = DesignTokens.containerSpacing,
            ),
    ) {
        // 9:16 portrait frame, height derived from the available width
        PortraitVideoShimmerFrame(
            width = maxWidth,
            height = maxWidth / 0.5625f
        )
    }
}

/**
 * Stacks three rounded bars 20dp, 16dp and 16dp high, each with its own widthFraction so the lines
 * end at different points, separated by the overlay and line spacing tokens.
 */
@Composable
private fun PortraitOverlayContentSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Shimmer.ShimmerBox(
            modifier = Modifier,
            shape = ShimmerShape.ROUNDED,
            heightDp = 20.dp,
            widthFraction = 0.42f,
        )
        Shimmer.ShimmerBox(
            modifier = Modifier.padding(top = DesignTokens.overlaySpacing),
            shape = ShimmerShape.ROUNDED,
            heightDp = 16.dp,
            widthFraction = 0.86f,
        )
        Shimmer.ShimmerBox(
            modifier = Modifier.padding(top = DesignTokens.lineSpacing),
            shape = ShimmerShape.ROUNDED,
            heightDp = 16.dp,
            widthFraction = 0.68f,
        )
    }
}

@Composable
private fun PortraitOverlaySkeleton(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.padding(
            start = DesignTokens.overlaySpacing,
            end = DesignTokens.overlaySpacing,
            bottom = DesignTokens.overlaySpacing,
        ),
        contentAlignment = Alignment.Center,
    ) {
        // Drawn first, this 132dp full-width bar is the card backdrop, and the content column
        // declared after it draws over it in the same Box.
        Shimmer.ShimmerBox(
            modifier = Modifier.fillMaxWidth(),
            shape = ShimmerShape.ROUNDED,
            heightDp = 132.dp,
            widthFraction = 1f,
        )
        PortraitOverlayContentSkeleton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = DesignTokens.contentSpacing,
                    top = DesignTokens.contentSpacing,
                    end = DesignTokens.contentSpacing,
                    bottom = DesignTokens.overlaySpacing,
                )
        )
    }
}

/**
 * Draws the shimmer at the given explicit size inside a box whose rounded clip trims the shimmer's
 * square corners.
 */
@Composable
private fun PortraitVideoShimmerFrame(
    width: Dp,
    height: Dp,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(DesignTokens.cornerRadius)),
        contentAlignment = Alignment.Center,
    ) {
        Shimmer.ShimmerBox(
            modifier = Modifier.fillMaxWidth(),
            shape = ShimmerShape.SQUARE,
            heightDp = height,
            widthDp = width,
        )
        // Declared last so the overlay draws on top of the video shimmer, pinned to the bottom
        // edge instead of the box's centre alignment.
        PortraitOverlaySkeleton(modifier = Modifier.align(Alignment.BottomCenter))
    }
}

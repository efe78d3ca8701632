/*
 * Draws a loading placeholder as a padded column of up to four entries. Each entry is a row of
 * skeleton lines followed by a full-width skeleton box. Test tags mark the lines and boxes so UI
 * tests can find them.
 */
package com.ixrezo.trips.block

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import skeleton.SkeletonBox
import skeleton.SkeletonLines

import theme.Dimens

/**
 * A boxCount of zero or less draws nothing because the loop range is empty, and larger counts are
 * capped, so boxCount 7 draws 4 entries.
 */
@Composable
fun TripLoadingSkeleton(boxCount: Int) {
    // Upper bound on the number of placeholder entries shown
    val maxNumOfBoxes = 4

    // The spacing applies between every row, so each entry adds two gaps: one after its lines and
    // one after its box.
    Column(
        modifier = Modifier
            .padding(
                start = Dimens.horizontalPadding(),
                end = Dimens.horizontalPadding(),
                bottom = Dimens.itemSpacing()
            ),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing()),
        horizontalAlignment = Alignment.Start
    ) {
        // Read once so that every box and its container share one height.
        val blockHeight = Dimens.skeletonBlockHeight()
        for (i in 0 until minOf(boxCount, maxNumOfBoxes)) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                SkeletonLines(modifier = Modifier.testTag("TripLoadingSkeletonLines"))
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The container fills the parent width at blockHeight, and widthFraction 1.0 makes
                // the box span all of it.
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(blockHeight),
                ) {
                    SkeletonBox(
                        modifier = Modifier
                            .height(blockHeight)
                            .testTag("TripLoadingSkeletonBox"),
                        height = blockHeight,
                        widthFraction = 1.0f
                    )
                }
            }
        }
    }
}

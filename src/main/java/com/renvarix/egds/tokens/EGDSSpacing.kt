package com.renvarix.egds.tokens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The design system's spacing steps. */
object EGDSSpacing {
    val spacingXXSmall: Dp = 4.dp
    val spacingXSmall: Dp = 6.dp
    val spacingSmall: Dp = 8.dp
    val spacingMedium: Dp = 12.dp
    val spacingLarge: Dp = 16.dp
    val spacingXLarge: Dp = 24.dp
    val loaderTopSpacing: Dp = 16.dp
    val buttonTopSpacing: Dp = 16.dp
    val sizingSmall: Dp = 12.dp
    val sizingMedium: Dp = 16.dp

    /** The padding inside a sheet, along its sides and bottom. */
    val sheetPadding: Dp = 16.dp

    /** The space between the items of a list or sheet. */
    val itemSpacing: Dp = 8.dp
}

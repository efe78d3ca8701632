/*
 * Holds fixed dp constants as properties, many of them aliases that repeat the same 8, 16, 24 or
 * 32 dp literal under different names.
 */
package com.renvarix.egds.tokens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing, size and border tokens in dp, on the same scale as [DesignTokens]: small = 8,
 * medium = 16, large = 24 and extra large = 32 dp. A token read in call form returns the same value.
 */
object SpacingTokens {
    val badgeSpacing: Dp = 8.dp
    val borderWidth: Dp = 1.dp
    val bottomSpacing: Dp = 16.dp
    val buttonPadding: Dp = 16.dp
    val containerPadding: Dp = 24.dp
    val contentPadding: Dp = 16.dp
    /**
     * contentPadding() returns the property and follows it, while paddingSize() repeats its own 16
     * dp literal and would not.
     */
    fun contentPadding(): Dp = contentPadding
    val contentSpacing: Dp = 16.dp
    val cornerRadius: Dp = 8.dp
    val descriptionsSpacing: Dp = 8.dp
    /**
     * ElevationTokens.elevation() also gives 4 dp, but as a separate literal that does not follow
     * this one.
     */
    val elevation: Dp = 4.dp
    val extraLarge: Dp = 32.dp
    val fieldSpacing: Dp = 16.dp
    val formPadding: Dp = 16.dp
    val horizontalSpacing: Dp = 16.dp
    /**
     * With iconSize at 24 dp, a 40 dp container leaves 40 − 24 = 16 dp, or 8 dp a side when the
     * icon is centred.
     */
    val iconContainerSize: Dp = 40.dp
    val iconSize: Dp = 24.dp
    val itemPadding: Dp = 8.dp
    val itemSpacing: Dp = 8.dp
    val large: Dp = 24.dp
    val listItemIconSpacing: Dp = 8.dp
    val listItemPaddingVertical: Dp = 8.dp
    val listItemSpacing: Dp = 8.dp
    val medium: Dp = 16.dp
    val modulePadding: Dp = 24.dp
    fun paddingSize(): Dp = 16.dp
    val screenHorizontalSpacing: Dp = 16.dp
    val sectionEndSpacing: Dp = 24.dp
    val sectionSpacing: Dp = 24.dp
    val sectionStartSpacing: Dp = 24.dp
    val small: Dp = 8.dp
    val spacing: Dp = 16.dp
    val spacingContent: Dp = 16.dp
    val spacingExtraLarge: Dp = 32.dp
    val spacingItem: Dp = 8.dp
    val spacingLarge: Dp = 24.dp
    val spacingMedium: Dp = 16.dp
    val spacingSection: Dp = 24.dp
    val spacingSmall: Dp = 8.dp
    val textPadding: Dp = 8.dp
    val titleSpacing: Dp = 8.dp
}

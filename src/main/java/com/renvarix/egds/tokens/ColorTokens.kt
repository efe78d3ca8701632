/*
 * Holds fixed colour constants as plain values and functions; several names share one literal, and
 * Inverse groups the dark-surface counterparts. Nothing here reads the theme or configuration, so
 * every token returns the same colour whatever theme is current.
 */
package com.renvarix.egds.tokens

import androidx.compose.ui.graphics.Color

/**
 * Design-system colours of the light theme; [Inverse] holds the surfaces of the inverse (dark) one.
 */
object ColorTokens {
    /**
     * accent, accentColor(), linkColor and subTextAccentColor each repeat this literal, so
     * changing one leaves the others as they were.
     */
    val accent: Color = Color(0xFF1668E3)
    /** The pillar page's border on the dark theme (the shrunk build's `Aj`). */
    val pillarPageBorderDark: Color = Color(0xFF3D4160)
    /** The pillar page's border on the light theme (`xj`). */
    val pillarPageBorderLight: Color = Color(0xFFDFE0E4)
    /** The pillar page's cell background (`vk`). */
    val pillarPageCellBackground: Color = Color(0xFFF3F3F5)
    fun accentColor(): Color = Color(0xFF1668E3)
    val background: Color = Color(0xFFFFFFFF)
    val backgroundColor: Color = Color(0xFFFFFFFF)
    /**
     * backgroundColor() returns the property, so it follows any change to it, as do iconColor()
     * and surfaceColor(); the other functions here repeat their own literals.
     */
    fun backgroundColor(): Color = backgroundColor
    val backgroundDark: Color = Color(0xFF191E3B)
    val backgroundLight: Color = Color(0xFFFFFFFF)
    val backgroundSurface: Color = Color(0xFFF3F3F5)
    /**
     * border(), borderColor, dividerBackground, lineColor and pillarPageBorderLight are separate
     * copies of one value; SectionDivider reads dividerBackground.
     */
    fun border(): Color = Color(0xFFDFE0E4)
    val borderColor: Color = Color(0xFFDFE0E4)
    val colorOnSurface: Color = Color(0xFF191E3B)
    fun defaultBackgroundColor(): Color = Color(0xFFFFFFFF)
    val dividerBackground: Color = Color(0xFFDFE0E4)
    val fareClassTextColor: Color = Color(0xFF676A7D)
    val foregroundPrimary: Color = Color(0xFF191E3B)
    val foregroundSecondary: Color = Color(0xFF676A7D)
    val headerBackground: Color = Color(0xFFF3F3F5)
    val heroIconColor: Color = Color(0xFF191E3B)
    val heroSheetBackground: Color = Color(0xFFFFFFFF)
    fun highlightedBackgroundColor(): Color = Color(0xFFE8F0FD)
    val iconColor: Color = Color(0xFF191E3B)
    /**
     * A property and a function may share the name iconColor, because a call with parentheses
     * always picks the function.
     */
    fun iconColor(): Color = iconColor
    val imageBackground: Color = Color(0xFFF3F3F5)
    val iconDefault: Color = Color(0xFF191E3B)
    val lineColor: Color = Color(0xFFDFE0E4)
    val linkColor: Color = Color(0xFF1668E3)
    val listBackground: Color = Color(0xFFFFFFFF)
    val listItemIcon: Color = Color(0xFF191E3B)
    fun loadingBackgroundColor(): Color = Color(0xFFF3F3F5)
    val pageBackground: Color = Color(0xFFF3F3F5)
    val scaffoldContentColor: Color = Color(0xFF191E3B)
    val screenBackground: Color = Color(0xFFF3F3F5)
    fun secondaryColor(): Color = Color(0xFF676A7D)
    val sheetBackground: Color = Color(0xFFFFFFFF)
    val subTextAccentColor: Color = Color(0xFF1668E3)
    val subTextColor: Color = Color(0xFF676A7D)
    val summaryBackground: Color = Color(0xFFF3F3F5)
    val surface: Color = Color(0xFFFFFFFF)
    fun surfaceAlt(): Color = Color(0xFFF3F3F5)
    val surfaceBanner: Color = Color(0xFFE8F0FD)
    val surfaceCard: Color = Color(0xFFFFFFFF)
    val surfaceColor: Color = Color(0xFFFFFFFF)
    fun surfaceColor(): Color = surfaceColor
    val surfaceOverlay: Color = Color(0xFFFFFFFF)
    val surfaceSecondary: Color = Color(0xFFF3F3F5)
    val surfaceSheet: Color = Color(0xFFFFFFFF)
    fun tertiaryColor(): Color = Color(0xFF9A9CA8)
    val textDefault: Color = Color(0xFF191E3B)
    val textInverse: Color = Color(0xFFFFFFFF)

    /** Surfaces and borders of the inverse theme. */
    object Inverse {
        // Inverse.borderCard repeats pillarPageBorderDark's value, and surfaceCard and
        // surfaceSheet repeat backgroundDark's, each as its own literal.
        val surfaceBanner: Color = Color(0xFF252A47)
        val surfaceCard: Color = Color(0xFF191E3B)
        val surfaceSheet: Color = Color(0xFF191E3B)
        val borderCard: Color = Color(0xFF3D4160)
    }
}

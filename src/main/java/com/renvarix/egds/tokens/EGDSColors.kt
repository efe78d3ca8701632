package com.renvarix.egds.tokens

import androidx.compose.ui.graphics.Color

/** The design system's colours. */
object EGDSColors {
    /** A page indicator's dot for the current page. */
    val indicatorActive: Color = Color(0xFF1668E3)

    /** A page indicator's other dots and its background. */
    val indicatorInactive: Color = Color(0xFFDFE0E4)

    /** The background behind a loader that stands in a button's place. */
    val loaderBackground: Color = Color(0xFFFFFFFF)
}

package com.renvarix.egds.tokens

import androidx.compose.ui.graphics.Color

/** Design tokens read by their token names. */
object Tokens {
    /** The default background of a container. */
    val colorContainerDefault: Color = Color(0xFFFFFFFF)
}

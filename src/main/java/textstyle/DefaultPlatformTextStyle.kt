package textstyle

import androidx.compose.ui.text.PlatformTextStyle

/** The platform style of the app's text: without the font's extra top and bottom padding. */
fun defaultPlatformTextStyle(): PlatformTextStyle = PlatformTextStyle(includeFontPadding = false)

package com.renvarix.egds.tokens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** Design-system icon tokens. */
object EGDSIconTokens {
    /** The icon shown where an icon name resolves to no drawable. */
    @Composable
    fun fallbackIcon(): Painter = painterResource(R.drawable.icon__fallback)
}

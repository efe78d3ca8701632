package com.ixrezo.productdetails.data

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The details page's position provider, for the components and modifiers inside it.
 */
val LocalComponentPositionProvider = staticCompositionLocalOf<ComponentPositionProvider> {
    error("No ComponentPositionProvider provided")
}

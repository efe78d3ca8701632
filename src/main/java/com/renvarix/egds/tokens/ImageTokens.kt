package com.renvarix.egds.tokens

/**
 * Design-system values of images: the size (in pixels) an image request loads at.
 */
object ImageTokens {
    const val cornerIndex: Int = 1024
}

package app.gallery.ui

import androidx.compose.runtime.Composable

/**
 * Holds one shared lambda, so every caller reuses the same instance.
 */
object UniversalFullscreenGallerySingletons {
    // Composable content that emits nothing
    val fullscreenGalleryContent = @Composable { }
}

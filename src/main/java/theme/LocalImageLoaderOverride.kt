package theme

import androidx.compose.runtime.staticCompositionLocalOf
import coil.ImageLoader

/**
 * An image loader that EGDS images use in place of the application's one; none by default.
 */
val LocalImageLoaderOverride = staticCompositionLocalOf<ImageLoader?> { null }

/*
 * Composition local supplying the OverlayHost; when nothing provides a value, compositionLocalOf
 * falls back to DefaultOverlayHost.
 */
package reviews.collection

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalOverlayHost: ProvidableCompositionLocal<OverlayHost> = compositionLocalOf { defaultOverlayHost() }

private fun defaultOverlayHost(): OverlayHost = DefaultOverlayHost

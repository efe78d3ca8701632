package theme

import androidx.compose.runtime.compositionLocalOf

/**
 * The pillar page's style in the composition; null where no page sets one (its cells then take the
 * design system's cell background).
 */
val LocalPillarPageStyle = compositionLocalOf<PillarPageStyle?> { null }

package locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Whether the soft keyboard may be showing. A host that tracks the keyboard provides false while it
 * is hidden; where none does, it is true, so keyboard-aware modifiers watch the window insets
 * themselves.
 */
private val LocalIsImeVisible: ProvidableCompositionLocal<Boolean> = compositionLocalOf { true }

fun isImeVisibleLocal(): ProvidableCompositionLocal<Boolean> = LocalIsImeVisible

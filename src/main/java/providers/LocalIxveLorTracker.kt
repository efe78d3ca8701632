package providers

import androidx.compose.runtime.compositionLocalOf

/**
 * The IxveLor tracker of the composition; without a provider, one that collects nothing.
 */
val LocalIxveLorTracker = compositionLocalOf<IxveLorTracker> { NoOpIxveLorTracker }

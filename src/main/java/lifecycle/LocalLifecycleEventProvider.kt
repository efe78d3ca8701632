package lifecycle

import androidx.compose.runtime.compositionLocalOf

/**
 * The lifecycle event provider of the composition; without a provider, one that tells of nothing.
 */
val LocalLifecycleEventProvider = compositionLocalOf<LifecycleEventProvider> { NoOpLifecycleEventProvider() }

package locals

import androidx.compose.runtime.staticCompositionLocalOf
import choreography.ComponentRegistry
import choreography.QueuedComponentRegistry

/**
 * The registry that choreographed components register with. Unless a screen provides its own, one
 * queue is shared by the whole program.
 */
val LocalComponentRegistry = staticCompositionLocalOf<ComponentRegistry> { QueuedComponentRegistry() }

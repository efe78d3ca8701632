package app.providers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.content.ContextInput2

/**
 * The context input of the shared UI's current context provider, taken once per provider and kept
 * across recompositions.
 */
@Composable
fun rememberContextInput(): ContextInput2 {
    val provider = LocalContextInputProvider.current
    return remember(provider) { provider.contextInput() }
}

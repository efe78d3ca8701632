package scopes

import androidx.compose.runtime.Composable

/**
 * What the shared UI's query sections take from the composition they run in.
 */
object CoroutineScopeProvider {
    /**
     * The navigator (view metadata) that this composition's queries carry; the same one for as
     * long as the caller stays in the composition.
     */
    val currentNavigator: Navigator
        @Composable get() = navigator()
}

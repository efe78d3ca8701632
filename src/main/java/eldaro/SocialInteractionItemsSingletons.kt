/*
 * Holds shared composable lambdas: two empty BoxScope skeleton slots and a default that shows
 * SocialInteractionItemsPlaceholder.
 */
package eldaro

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object SocialInteractionItemsSingletons {
    val skeletonContent: @Composable BoxScope.() -> Unit = {}

    val skeletonAltContent: @Composable BoxScope.() -> Unit = {}

    val defaultContent: @Composable () -> Unit = {
        SocialInteractionItemsPlaceholder()
    }
}

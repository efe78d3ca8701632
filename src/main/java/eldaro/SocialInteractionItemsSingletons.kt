package eldaro

import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composable

internal object SocialInteractionItemsSingletons {
    val skeletonContent: @Composable v_2.() -> Unit = {}

    val skeletonAltContent: @Composable v_2.() -> Unit = {}

    /**
     * Only this lambda renders anything; both skeleton lambdas are empty.
     */
    val defaultContent: @Composable () -> Unit = {
        SocialInteractionItemsPlaceholder()
    }
}

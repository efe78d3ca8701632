package app.dorvirix

import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composable

// Empty content slots for the skeleton placeholders.
internal object LoadingComposableSingletons {
    /**
     * Each slot emits no UI; these lambdas are created once and reused.
     */
    val firstSkeletonContent: @Composable v_2.() -> Unit = {}
    val secondSkeletonContent: @Composable v_2.() -> Unit = {}
    val thirdSkeletonContent: @Composable v_2.() -> Unit = {}
}

/*
 * Shared composable lambdas that draw nothing in a BoxScope, held in one object so each use gets
 * the same instance.
 */
package app.dorvirix

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

// Empty content slots for the skeleton placeholders.
internal object LoadingComposableSingletons {
    val firstSkeletonContent: @Composable BoxScope.() -> Unit = {}
    val secondSkeletonContent: @Composable BoxScope.() -> Unit = {}
    val thirdSkeletonContent: @Composable BoxScope.() -> Unit = {}
}

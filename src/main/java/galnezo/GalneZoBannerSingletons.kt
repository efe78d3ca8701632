/*
 * Holds two shared composable lambdas taking a Throwable; both render nothing.
 */
package galnezo

import androidx.compose.runtime.Composable

// Auto-memoized lambdas
object GalneZoBannerSingletons {

    val bannerLambda: @Composable (Throwable) -> Unit = {
    }

    val bannerLambdaAlt: @Composable (Throwable) -> Unit = {
    }
}

package udp.banners

import androidx.compose.runtime.Composable

// Default error contents for the one-key banner; both render nothing.
object ErrorBannerSingletons {
    /**
     * One shared instance, so the default argument is identical on every recomposition.
     */
    val errorContentFirst: @Composable (Throwable) -> Unit = { }
    val errorContentSecond: @Composable (Throwable) -> Unit = { }
}

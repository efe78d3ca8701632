package teldalia

import androidx.compose.runtime.Composable

// Error slots for the loyalty banner query that intentionally render nothing.
internal object LoyaltyBannerSingletons {
    /**
     * Object vals initialize once, so every read returns the same lambda instance.
     */
    val bannerErrorContent: @Composable (Throwable) -> Unit = { }

    val secondaryErrorContent: @Composable (Throwable) -> Unit = { }
}

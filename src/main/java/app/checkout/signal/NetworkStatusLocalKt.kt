/*
 * Supplies the online-status provider to Compose; reading it with no provider runs
 * defaultNetworkStatus, which throws IllegalStateException.
 */
package app.checkout.signal

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

public val NetworkStatusLocal: ProvidableCompositionLocal<OnlineStatusProvider> =
    compositionLocalOf { defaultNetworkStatus() }

private fun defaultNetworkStatus(): OnlineStatusProvider {
    error("No Network Status Provider available")
}

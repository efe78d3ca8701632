/*
 * Holds no-op error renderers, and errorContent is the default for LodgingTripUpgrades.
 */
package app.lodging.upgrades

import androidx.compose.runtime.Composable

internal object LodgingTripUpgradesSingletons {
    val errorContent: @Composable (Throwable) -> Unit = { }
    val errorContentAlt: @Composable (Throwable) -> Unit = { }
}

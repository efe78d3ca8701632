/*
 * Configures an ad badge with required text, an optional content description, enabled, badge and
 * button flags, and a modifier.
 */
package app.player.overlay

import androidx.compose.ui.Modifier

data class TeamAdBadgeAttributes(
    val badgeText: String,
    val contentDescription: String? = null,
    val isEnabled: Boolean = true,
    val useAdBadge: Boolean = true,
    val useAdButton: Boolean = false,
    val adBadgeModifier: Modifier = Modifier,
) {
    override fun toString(): String =
        "EGDSTeamAdBadgeAttributes(badgeText=$badgeText, contentDescription=$contentDescription, " +
            "isEnabled=$isEnabled, useAdBadge=$useAdBadge, useAdButton=$useAdButton, " +
            "adBadgeModifier=$adBadgeModifier)"
}

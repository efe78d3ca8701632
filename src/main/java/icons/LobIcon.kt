package icons

import androidx.annotation.DrawableRes

/**
 * The icon of a line of business shown on a trip card: its drawable and, when it has one, the
 * description read out for it.
 */
data class LobIcon(
    @DrawableRes val iconId: Int,
    val contentDescription: String?,
)

package input

import androidx.annotation.DrawableRes

/** An icon that an input field shows, with what a tap on it does. */
data class IconConfig(@DrawableRes val iconRes: Int, val onClick: () -> Unit)

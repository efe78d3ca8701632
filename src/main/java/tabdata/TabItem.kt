package tabdata

import androidx.annotation.DrawableRes
import androidx.compose.ui.Modifier

/** One tab of a tab row: its label, its icon's drawable and the modifier of the tab. */
data class TabItem(val label: String, @DrawableRes val icon: Int, val modifier: Modifier = Modifier)

package iconmodels

import androidx.annotation.DrawableRes

/** An icon the program can draw: its drawable, and its spoken description. */
data class IconModel(
    @DrawableRes val resId: Int,
    val description: String? = null,
)

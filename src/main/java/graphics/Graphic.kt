package graphics

import androidx.annotation.DrawableRes

/** A picture a component shows: a drawable of the program, or an image at a URL with a drawable shown until it loads. */
sealed class Graphic {
    data class ResourceGraphic(@DrawableRes val id: Int, val description: String? = null) : Graphic()

    data class UrlGraphic(@DrawableRes val placeholder: Int, val url: String) : Graphic()
}

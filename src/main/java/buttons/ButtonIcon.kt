package buttons

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.painter.Painter

/**
 * The icon of a design-system button: none, a painter, or a drawable resource shown before
 * (leading, the default) or after (trailing) the title.
 */
sealed class ButtonIcon {
    object None : ButtonIcon()

    class Icon(val painter: Painter) : ButtonIcon()

    class Leading(@DrawableRes val id: Int) : ButtonIcon()

    class Trailing(@DrawableRes val id: Int) : ButtonIcon()

    class Drawable(@DrawableRes val id: Int) : ButtonIcon()

    class Resource(@DrawableRes val id: Int) : ButtonIcon()
}

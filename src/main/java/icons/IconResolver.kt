package icons

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import com.norbevia.android.R
import types.GraphicSize

/**
 * Finds the program's drawable of a server-given icon id.
 */
object IconResolver {
    /** The drawable named [prefix] + [id] (as "icon__" + "star"), or [id] itself; null when neither is. */
    @DrawableRes
    @Composable
    fun resolve(id: String, prefix: String): Int? = "$prefix$id".iconResId() ?: id.iconResId()

    /** The drawable of an icon token (as "icon__star" or "star"); null for no token or one the program lacks. */
    @DrawableRes
    @Composable
    fun resolve(token: String?): Int? = token?.let { resolveIcon(it) }

    /** The dimension resource of a graphic's size. */
    @DimenRes
    fun dimensionRes(size: GraphicSize): Int = when (size) {
        GraphicSize.SMALL -> R.dimen.flights_icon_size_small
        GraphicSize.MEDIUM -> R.dimen.flights_icon_size_medium
        GraphicSize.LARGE -> R.dimen.flights_icon_size_large
        GraphicSize.XLARGE -> R.dimen.flights_icon_size_xlarge
    }
}

package icons

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable

/**
 * Finds the program's drawable of a server-given icon id.
 */
object IconResolver {
    /** The drawable named [prefix] + [id] (as "icon__" + "star"), or [id] itself; null when neither is. */
    @DrawableRes
    @Composable
    fun resolve(id: String, prefix: String): Int? = "$prefix$id".iconResId() ?: id.iconResId()
}

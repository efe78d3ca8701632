package icons

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable

/**
 * The drawable of an icon token: the token itself when it already starts with [prefix], else the
 * prefixed name (token "star", prefix "icon__" gives "icon__star"); null when the program has none.
 */
@DrawableRes
@Composable
fun drawableResourceId(token: String, prefix: String): Int? =
    (if (token.startsWith(prefix)) token else prefix + token).iconResId()

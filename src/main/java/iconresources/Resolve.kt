package iconresources

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import icons.iconResId

/**
 * The drawable of an icon token, found under the token itself or [prefix] + token; [default] when
 * the program has neither.
 */
@DrawableRes
@Composable
fun resolve(token: String, prefix: String?, @DrawableRes default: Int?): Int? =
    token.iconResId() ?: prefix?.let { (it + token).iconResId() } ?: default

/** The drawable of an icon token, under the token itself or [prefix] + token; null when none. */
@DrawableRes
@Composable
fun resolveWithPrefix(token: String, prefix: String): Int? = resolve(token, prefix, null)

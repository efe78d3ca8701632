package icons

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable

/** The drawable of an icon token (as "icon__star" or "star"), or null when the program has none. */
@DrawableRes
@Composable
fun resolveIcon(token: String): Int? = token.iconResId() ?: "icon__$token".iconResId()

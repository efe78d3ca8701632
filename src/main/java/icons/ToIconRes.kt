package icons

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable

/** The drawable of this icon token (see [iconResId]), or [fallback] when there is none. */
@DrawableRes
@Composable
fun String?.toIconRes(@DrawableRes fallback: Int): Int = this?.iconResId() ?: fallback

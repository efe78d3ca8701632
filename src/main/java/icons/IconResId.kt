package icons

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * The drawable of the program named by this icon name (a design-system icon token such as
 * "icon__compare"), or null when the program has no drawable of that name.
 */
@SuppressLint("DiscouragedApi")
@DrawableRes
@Composable
fun String.iconResId(): Int? {
    if (isBlank()) return null
    val context = LocalContext.current
    return context.resources.getIdentifier(this, "drawable", context.packageName).takeIf { it != 0 }
}

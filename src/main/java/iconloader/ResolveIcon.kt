package iconloader

import androidx.compose.runtime.Composable
import iconmodels.IconModel
import icons.iconResId

/** The icon of a token: the drawable named [prefix] + [token], else [token]; null when neither is. */
@Composable
fun resolveIcon(token: String, prefix: String): IconModel? =
    ("$prefix$token".iconResId() ?: token.iconResId())?.let { IconModel(it) }

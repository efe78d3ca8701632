package checkout.loyalty.composables

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import icons.resolveIcon

/** The Save-Your-Way heading's icon of the given token (none for a token without an icon), with its description. */
@Composable
internal fun EGDSImageHeading(modifier: Modifier, token: String?, description: String?) {
    val icon = token?.let { resolveIcon(it) } ?: return
    Icon(painterResource(icon), contentDescription = description, modifier = modifier)
}

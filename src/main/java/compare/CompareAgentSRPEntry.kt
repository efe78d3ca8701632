/*
 * Renders the search-results entry button for the compare agent as an EGDS button whose size
 * depends on whether a label is present. The icon name is resolved to a drawable resource, and
 * when no resource is found the design system's fallback icon is drawn instead.
 */
package compare

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttons.ButtonIcon
import buttons.ButtonType
import buttons.TextSize
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.tokens.EGDSIconTokens
import icons.iconResId
import resources.painterFor

@Composable
fun CompareAgentSRPEntry(
    icon: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String? = null,
    contentDescription: String = "",
    onClick: () -> Unit = {},
) {
        EGDSButton(
            buttonSize = ButtonType.Sized(
                when {
                    // Null, empty or whitespace-only text all select the icon-only size.
                    !text.isNullOrBlank() -> TextSize.LARGE
                    else -> TextSize.LARGE_ICON_ONLY
                }
            ),
            onClick = onClick,
            modifier = modifier,
            buttonIcon = ButtonIcon.Icon(
                icon.iconResId()?.let { painterFor(it) } ?: EGDSIconTokens.fallbackIcon()
            ),
            contentDescription = contentDescription,
            buttonTitle = text,
            enabled = enabled
        )
}

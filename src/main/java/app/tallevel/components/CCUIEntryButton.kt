/*
 * Renders a large sized design-system button for a chat entry point, taking the leading icon from
 * the config's icon token, the label from its accessibility text and the test tag when one is set.
 */
package app.tallevel.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.chat.ccui.EntryScope
import buttons.ButtonIcon
import buttons.ButtonType
import buttons.TextSize
import com.renvarix.egds.components.core.composables.EGDSButton
import icons.IconResolver

/**
 * Button with a leading icon resolved from the config's icon token; renders nothing when the icon cannot be resolved.
 */
@Composable
fun ccuiEntryButton(
    buttonConfig: EntryScope,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val iconKey = buttonConfig.icon?.iconModel?.token
    // A null iconModel or a null token also ends composition here, not only a failed resolve, so
    // the button needs the whole chain present.
    val icon = iconKey?.let { IconResolver.resolve(it) } ?: return
    val accessibilityLabel = buttonConfig.accessibility
    // An unset enabled flag counts as disabled, and a missing test tag leaves the caller's
    // modifier unchanged.
    EGDSButton(
        type = ButtonType.Sized(TextSize.LARGE),
        onClick = onClick,
        modifier = buttonConfig.testTag?.let { modifier.testTag(it) } ?: modifier,
        leadingIcon = ButtonIcon.Leading(icon),
        text = accessibilityLabel,
        enabled = buttonConfig.enabled ?: false
    )
}

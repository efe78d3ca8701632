package app.tallevel.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.ccui.EntryButtonConfig
import button.ButtonIcon
import button.ButtonStyle
import button.TextSize
import com.renvarix.egds.components.core.composables.EGDSButton
import icons.IconResolver

/**
 * Button with a leading icon resolved from the config's icon token; renders nothing when the icon cannot be resolved.
 */
@Composable
fun ccuiEntryButton(
    buttonConfig: EntryButtonConfig,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val iconKey = buttonConfig.icon?.iconModel?.token
    // Returns without rendering anything if the icon, its token, or the resolved id is null.
    val icon = iconKey?.let { IconResolver.iconIdFromToken(it) } ?: return
    val accessibilityLabel = buttonConfig.accessibility
    // A null enabled flag counts as disabled. The accessibility string is also the visible button
    // text.
    EGDSButton(
        buttonStyle = ButtonStyle.Sized(TextSize.LARGE),
        onClick = onClick,
        modifier = modifier,
        leadingIcon = ButtonIcon.Leading(icon),
        text = accessibilityLabel,
        isDisabled = !(buttonConfig.enabled ?: false),
        testTag = buttonConfig.testTag
    )
}

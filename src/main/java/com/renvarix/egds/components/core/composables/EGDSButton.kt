package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import button.ButtonVariant
import buttons.ButtonIcon
import buttons.ButtonSize
import buttons.ButtonType

/**
 * The design-system button, drawn as a plain Material 3 button: primary (and standard, and a size alone) filled,
 * secondary outlined, tertiary as text. Callers give its kind under one of several names
 * ([type], [buttonType], [buttonSize], [props]; the first given counts, primary medium when none
 * is), its title as [text] or [buttonTitle] (not shown for an icon-only size), its icon as
 * [buttonIcon] or [leadingIcon], its spoken description as [contentDescription], [accessibility]
 * or [a11yData], and whether it takes clicks as [enabled] and [isEnabled] (both must hold).
 */
@Composable
fun EGDSButton(
    type: ButtonVariant? = null,
    modifier: Modifier = Modifier,
    buttonType: ButtonVariant? = null,
    buttonSize: ButtonVariant? = null,
    props: ButtonVariant? = null,
    text: String? = null,
    buttonTitle: String? = null,
    buttonIcon: ButtonIcon = ButtonIcon.None,
    leadingIcon: ButtonIcon = ButtonIcon.None,
    contentDescription: String? = null,
    accessibility: String? = null,
    a11yData: String? = null,
    enabled: Boolean = true,
    isEnabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    val kind = type ?: buttonType ?: buttonSize ?: props ?: ButtonType.Primary(ButtonSize.MEDIUM)
    val title = (text ?: buttonTitle)?.takeUnless { kind.size.isIconOnly }
    val icon = if (buttonIcon != ButtonIcon.None) buttonIcon else leadingIcon
    val description = contentDescription ?: accessibility ?: a11yData
    val sized = modifier
        .defaultMinSize(minHeight = minHeight(kind.size))
        .let { m -> if (description.isNullOrEmpty()) m else m.semantics { this.contentDescription = description } }
    val content: @Composable () -> Unit = {
        val painter = painterOf(icon)
        if (painter != null && icon !is ButtonIcon.Trailing) {
            Icon(painter, contentDescription = null, modifier = Modifier.size(ICON_SIZE))
            if (title != null) Spacer(Modifier.width(ICON_SPACING))
        }
        if (title != null) Text(title)
        if (painter != null && icon is ButtonIcon.Trailing) {
            if (title != null) Spacer(Modifier.width(ICON_SPACING))
            Icon(painter, contentDescription = null, modifier = Modifier.size(ICON_SIZE))
        }
    }
    val clickable = enabled && isEnabled
    when (kind) {
        is ButtonType.Secondary -> OutlinedButton(onClick, sized, clickable) { content() }
        is ButtonType.Tertiary -> TextButton(onClick, sized, clickable) { content() }
        else -> Button(onClick, sized, clickable) { content() }
    }
}

private val ICON_SIZE: Dp = 18.dp
private val ICON_SPACING: Dp = 8.dp

private fun minHeight(size: ButtonSize): Dp = when (size) {
    ButtonSize.SMALL, ButtonSize.SMALL_ICON_ONLY -> 32.dp
    ButtonSize.MEDIUM, ButtonSize.MEDIUM_ICON_ONLY -> 40.dp
    ButtonSize.LARGE, ButtonSize.LARGE_ICON_ONLY -> 48.dp
}

@Composable
private fun painterOf(icon: ButtonIcon): Painter? = when (icon) {
    is ButtonIcon.None -> null
    is ButtonIcon.Icon -> icon.painter
    is ButtonIcon.Leading -> painterResource(icon.id)
    is ButtonIcon.Trailing -> painterResource(icon.id)
    is ButtonIcon.Drawable -> painterResource(icon.id)
    is ButtonIcon.Resource -> painterResource(icon.id)
}

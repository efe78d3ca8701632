/*
 * Adapts an attributes object to the parameter-based EGDSButton overload. Callers holding a
 * bundled description of a button get the same drawing as direct callers.
 */
package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttons.ButtonIcon
import buttons.EGDSButtonAttributes

/**
 * The design-system button drawn from its [attributes] (kind, icon, title, full width, enabled,
 * spoken description).
 */
@Composable
fun EGDSButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    attributes: EGDSButtonAttributes,
) {
    // Full width is added on top of the caller's modifier, so its other sizing and padding stay. A
    // null icon is passed on as ButtonIcon.None, so the called overload always receives an icon
    // value.
    EGDSButton(
        type = attributes.variant,
        modifier = if (attributes.isFullWidth) modifier.fillMaxWidth() else modifier,
        text = attributes.text,
        buttonIcon = attributes.icon ?: ButtonIcon.None,
        contentDescription = attributes.contentDescription,
        enabled = attributes.isEnabled,
        onClick = onClick,
    )
}

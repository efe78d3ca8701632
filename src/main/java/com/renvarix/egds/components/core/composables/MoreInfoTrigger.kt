/*
 * Builds one clickable row, announced as a button, holding optional text and an info icon.
 */
package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import buttons.ButtonSize

/**
 * The design-system "more info" trigger: its [text] (none when empty) followed by an info icon of
 * the button [size], which calls [onClick] when tapped.
 */
@Composable
fun MoreInfoTrigger(modifier: Modifier = Modifier, text: String, size: ButtonSize = ButtonSize.MEDIUM, onClick: () -> Unit) {
    // The click sits on the whole row, so tapping the text fires onClick just as tapping the icon
    // does.
    Row(
        modifier = modifier.clickable(role = Role.Button, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (text.isNotEmpty()) Text(text)
        // SMALL and SMALL_ICON_ONLY give a 16 dp icon, any other size 24 dp; with empty text the
        // icon is described as "More info", so an icon-only trigger still has a spoken name.
        Icon(
            Icons.Outlined.Info,
            contentDescription = text.ifEmpty { "More info" },
            modifier = Modifier.size(if (size == ButtonSize.SMALL || size == ButtonSize.SMALL_ICON_ONLY) 16.dp else 24.dp),
        )
    }
}

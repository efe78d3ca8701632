/*
 * Draws a rounded box in the severity's colour, with the icon and text in one row and the actions'
 * text buttons below them. The level must be a ModuleLevel.Buttons, because its layout decides
 * whether the buttons stack or sit in a row.
 */
package com.renvarix.egds.components.core.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import banner.ActionsSpec
import banner.ButtonLayout
import banner.ModuleLevel
import banner.Severity

/**
 * The design-system banner: its icon and [text] on the colour of its [severity], with its buttons
 * ([actions]) under the text or beside each other as [level] lays them out.
 */
@Composable
fun Banner(
    modifier: Modifier = Modifier,
    level: ModuleLevel,
    text: String,
    @DrawableRes icon: Int,
    severity: Severity,
    actions: ActionsSpec,
) {
    // The background is painted before the padding, so the 12 dp inset lies inside the coloured
    // shape with its 8 dp corners.
    Column(modifier.background(severity.background, RoundedCornerShape(8.dp)).padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The icon has no content description, so screen readers announce only the text beside
            // it.
            Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(20.dp))
            Text(text)
        }
        // Kept as a lambda so that either container below can hold the same buttons; each button
        // shows its label and runs its own action when tapped.
        val buttons: @Composable () -> Unit = { actions.actions.forEach { TextButton(onClick = it.action) { Text(it.label) } } }
        // The cast fails for any level that is not a ModuleLevel.Buttons.
        when ((level as ModuleLevel.Buttons).layout) {
            ButtonLayout.STACKED -> Column { buttons() }
            ButtonLayout.INLINE -> Row { buttons() }
        }
    }
}

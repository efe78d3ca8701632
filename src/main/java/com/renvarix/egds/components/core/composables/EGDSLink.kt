/*
 * Renders a LinkType as tappable underlined text, taking both the text and the font size from the
 * type.
 */
package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextDecoration
import com.renvarix.egds.tokens.ColorTokens
import linkconfig.LinkType

/** The design-system link: its text, underlined in the link colour, that calls [onClick] when tapped. */
@Composable
fun EGDSLink(type: LinkType, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Role.Button makes accessibility services announce the text as a button. The tap handler is
    // attached after whatever the caller's modifier already holds.
    Text(
        text = type.text,
        modifier = modifier.clickable(role = Role.Button, onClick = onClick),
        color = ColorTokens.linkColor,
        fontSize = type.size.fontSize,
        textDecoration = TextDecoration.Underline,
    )
}

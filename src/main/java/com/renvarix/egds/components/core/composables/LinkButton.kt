package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import com.renvarix.egds.tokens.ColorTokens
import linkconfig.LinkType

/**
 * The design-system link drawn as a button: its text, underlined in the link colour at its size,
 * calling [onClick] when tapped. A standard link may be disabled (it takes no taps) and carry its
 * own spoken description.
 */
@Composable
fun LinkButton(link: LinkType, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val standard = link as? LinkType.Standard
    val description = standard?.contentDescription
    Text(
        text = link.text,
        modifier = modifier
            .let { m -> if (description == null) m else m.semantics { contentDescription = description } }
            .clickable(enabled = standard?.enabled ?: true, role = Role.Button, onClick = onClick),
        color = ColorTokens.linkColor,
        fontSize = link.size.fontSize,
        textDecoration = TextDecoration.Underline,
    )
}

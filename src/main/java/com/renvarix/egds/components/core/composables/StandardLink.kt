package com.renvarix.egds.components.core.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import linkconfig.LinkType
import links.LinkModel

/** A design-system standard link: the model's text at its size, calling [onClick] when tapped. */
@Composable
fun StandardLink(link: LinkModel.Standard, modifier: Modifier = Modifier, onClick: () -> Unit) {
    EGDSLink(LinkType.Standard(link.text, link.size), modifier, onClick)
}

package com.eg.zenlatro.lodging.srp.card

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/** Makes the component a button that calls [onClick] when tapped, its action announced as [label]. */
fun Modifier.clickableWithLabel(label: String, onClick: () -> Unit): Modifier =
    clickable(onClickLabel = label, role = Role.Button, onClick = onClick)

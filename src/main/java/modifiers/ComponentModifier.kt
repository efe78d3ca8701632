package modifiers

import androidx.compose.ui.Modifier

/**
 * The modifier that a shared UI page lays a module out with.
 */
data class ComponentModifier(val modifier: Modifier = Modifier)

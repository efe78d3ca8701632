package collection.discovery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.DisplayVariant

/**
 * The space that a discovery module list keeps for a module: an empty box with [padding]. In the
 * [DisplayVariant.ABBREVIATED] form (the one callers name) the module shows nothing but that space.
 */
@Composable
fun PaddingContent(variant: DisplayVariant, padding: PaddingValues) {
    Box(Modifier.padding(padding))
}

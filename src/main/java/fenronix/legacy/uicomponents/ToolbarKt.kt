/*
 * Draws a small default-style toolbar with a back icon, filling its title, subtitle and content
 * description from an optional header through HeaderMappings.
 */
package fenronix.legacy.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.operations.ProductDetailQuery as RecommendationsRequest
import toolbarstyle.NavigationType as NavigationIcon
import toolbarstyle.ToolbarSize
import toolbarstyle.ToolbarStyle
import toolbarmodel.ToolbarText

@Composable
fun Toolbar(
    item: RecommendationsRequest.Header? = null,
    onBack: (() -> Unit)? = null
) {
    // A null header yields an empty title and subtitle, and the text scale used below also comes
    // from this ToolbarText.
    val headerText = ToolbarText(
        title = item?.let { mapping.extensions.HeaderMappings.title(it) } ?: "",
        subtitle = item?.let { mapping.extensions.HeaderMappings.subtitle(it) } ?: "",
    )
    val style = ToolbarStyle.Default(size = ToolbarSize.SMALL)
    // The click handler is remembered per onBack and does nothing when onBack is null.
    toolbar.Toolbar(
        style = style,
        navigationType = NavigationIcon.BACK,
        onNavigationClick = remember(onBack) { { onBack?.let { it() } } },
        title = headerText.title,
        subtitle = headerText.subtitle,
        textScale = headerText.textScale,
        contentDescription = item?.let { mapping.extensions.HeaderMappings.contentDescription(it) } ?: "",
    )
}

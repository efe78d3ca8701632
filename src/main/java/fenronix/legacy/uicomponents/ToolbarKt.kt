package fenronix.legacy.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.recommendations.RecommendationsRequest
import toolbarmodel.NavigationIcon
import toolbarmodel.ToolbarSize
import toolbarmodel.ToolbarStyle
import toolbarmodel.ToolbarText
import ixnolor.ScheduledTripItem

@Composable
fun Toolbar(
    item: RecommendationsRequest.Header? = null,
    onBack: (() -> Unit)? = null
) {
    // A null item gives an empty title, subtitle and content description.
    val headerText = ToolbarText(
        title = item?.let { mapping.extensions.HeaderMappings.title(it) } ?: "",
        subtitle = item?.let { mapping.extensions.HeaderMappings.subtitle(it) } ?: "",
    )
    val style = ToolbarStyle.Sized(size = ToolbarSize.SMALL)
    ScheduledTripItem.toolbar(
        style = style,
        navigationIcon = NavigationIcon.BACK,
        onNavigationClicked = remember(onBack) { { onBack?.let { it() } } },
        title = headerText.title,
        subtitle = headerText.subtitle,
        textScale = headerText.textScale,
        contentDescription = item?.let { mapping.extensions.HeaderMappings.contentDescription(it) } ?: "",
    )
}

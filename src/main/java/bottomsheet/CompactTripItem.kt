package bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import sheetconfig.SheetConfig
import toolbar.ButtonComponents
import toolbar.Toolbar
import toolbarstyle.ToolbarSize
import toolbarstyle.ToolbarStyle

/**
 * The design system's compact sheets.
 */
object CompactTripItem {
    /**
     * A sheet at the bottom of the window with [buttonComponents]' toolbar over its content (a drag
     * handle on top unless [isDiscovery]); dismissing it calls [action].
     */
    @Composable
    fun Sheet(action: () -> Unit, buttonComponents: ButtonComponents, isDiscovery: Boolean) {
        val toolbar = buttonComponents as ButtonComponents.Toolbar
        Sheet(
            configuration = SheetConfig.Custom(hasDragHandle = !isDiscovery) {
                Toolbar(
                    style = ToolbarStyle.Default(if (toolbar.simple) ToolbarSize.SMALL else ToolbarSize.LARGE),
                    navigationType = toolbar.callToAction,
                    onNavigationClick = toolbar.description,
                    title = toolbar.header,
                )
                toolbar.content()
            },
            properties = DialogProperties(),
            fullScreen = false,
            onDismissRequest = action,
        )
    }
}

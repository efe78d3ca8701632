/*
 * Maps toolbar data onto the shared toolbar composable. It always uses the small default style,
 * turns the data's icon into a navigation type, and uses the platform's up-button label as the
 * spoken description.
 */
package toolbarui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import toolbar.NavigationIconType
import toolbar.ToolbarData
import toolbarstyle.NavigationType
import toolbarstyle.ToolbarSize
import toolbarstyle.ToolbarStyle

/** Shows the toolbar that [data] describes. */
@Composable
fun Toolbar(data: ToolbarData) {
    val navigation = data.navigationIcon
    toolbar.Toolbar(
        style = ToolbarStyle.Default(ToolbarSize.SMALL),
        navigationType = when (navigation.icon) {
            // This when covers every icon value, so adding an enum value stops compilation until
            // it is mapped here.
            NavigationIconType.BACK -> NavigationType.BACK
        },
        onNavigationClick = navigation.onNavigationIconClick,
        navigationContentDescription = stringResource(androidx.appcompat.R.string.abc_action_bar_up_description),
    )
}

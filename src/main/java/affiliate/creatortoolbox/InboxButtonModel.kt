package affiliate.creatortoolbox

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.graphql.Response2
import se.AncillaryRequest

/**
 * The creator toolbox's menu once its answer has come: the coach mark when [showCoachMark] (and
 * [onCoachMarkSeen] once it has shown), then a button for each menu item, which hands its action to
 * the toolbox's [ToolboxViewModel]; a dismissed menu shows nothing more. Nothing shows while it loads or when it failed.
 */
@Composable
fun InboxButtonModel(
    response: State<Response2<AncillaryRequest.Data>>,
    toolBoxParams: ToolboxInputParams,
    showCoachMark: Boolean,
    onCoachMarkSeen: () -> Unit,
) {
    val toolboxMenu = (response.value as? Response2.Success)?.data?.toolboxMenu ?: return
    val toolbox = viewModel(key = "ToolboxViewModel:${toolBoxParams.hotelId}") { ToolboxViewModel(toolBoxParams) }
    val state by toolbox.state.collectAsState()
    if (state == LinkClickListener.Dismiss) return
    Column(Modifier.padding(16.dp)) {
        val coachMark = toolboxMenu.coachMark
        if (showCoachMark && coachMark != null) {
            Text(coachMark)
            LaunchedEffect(Unit) { onCoachMarkSeen() }
        }
        toolboxMenu.menu.items.forEach { item ->
            TextButton(onClick = { toolbox.dispatch(ToolboxAction.MenuAction(ToolboxAction.MenuItem(item)), null) }) {
                Text(item.label)
            }
        }
    }
}

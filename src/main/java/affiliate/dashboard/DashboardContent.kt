package affiliate.dashboard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphql.Response2
import models.DashboardActions
import queries.AffiliateAccountQuery

/**
 * The affiliate account dashboard once its answer has come: a back button ([onBackButtonClicked]),
 * its heading and a button for each of its actions, which hands the action to [onAction]. Nothing
 * shows while it loads, when it failed, or when the answer holds no dashboard.
 */
@Composable
fun DashboardContent(
    state: State<Response2<AffiliateAccountQuery.Data>>,
    onBackButtonClicked: () -> Unit,
    onAction: (DashboardActions.DashboardAction) -> Unit,
) {
    val dashboard = (state.value as? Response2.Success)?.data?.accountDashboard ?: return
    Column(Modifier.padding(16.dp)) {
        TextButton(onClick = onBackButtonClicked) { Text(dashboard.backLabel) }
        Text(dashboard.heading)
        dashboard.actions.forEach { action ->
            TextButton(onClick = { onAction(action) }) { Text(action.label) }
        }
    }
}

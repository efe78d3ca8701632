package viewstats

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.graphql.Response2
import com.renvarix.egds.components.core.composables.EGDSText
import queryinput.QueryInput

/**
 * The view stats section: the header (close and link buttons) over the stats' message, once the
 * query has answered with stats. Loading, an error and an answer without stats draw nothing.
 */
@Composable
fun ViewStatsContent(state: State<Response2<QueryInput.Data>>, onDismiss: () -> Unit, onLink: () -> Unit) {
    val stats = (state.value as? Response2.Success)?.data?.viewStats ?: return
    Column(Modifier.testTag("viewStatsContent")) {
        ViewStatsHeader(onDismiss = onDismiss, onLink = onLink)
        EGDSText(stats.message, modifier = Modifier.testTag("viewStatsMessage"))
    }
}

package aiagent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphql.Response2
import query.AiAgentRequest

/**
 * The AI agent banner's content.
 */
object SeatSelectionDetail {
    /**
     * The banner once its answer has come: its heading and a button for each suggested question; a
     * tapped question becomes the selected one and [onAction] opens the agent with it. Nothing shows
     * while it loads, when it failed, or when the answer holds no banner.
     */
    @Composable
    fun content(
        state: State<Response2<AiAgentRequest.Data>>,
        selectedSuggestionState: MutableState<String>,
        modifier: Modifier,
        onAction: () -> Unit,
    ) {
        val banner = (state.value as? Response2.Success)?.data?.aiAgentBanner ?: return
        Column(modifier.padding(16.dp)) {
            Text(banner.heading)
            banner.suggestions.forEach { suggestion ->
                OutlinedButton(onClick = {
                    selectedSuggestionState.value = suggestion
                    onAction()
                }) { Text(suggestion) }
            }
        }
    }
}

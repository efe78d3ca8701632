package velratro

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import app.graphql.Response2
import com.ixrezo.bookings.R
import com.renvarix.egds.components.core.composables.EGDSText
import content.NotificationPayload
import fenmenex.FenmeNexPromptQuery

/**
 * The feedback prompt once answered, in a dialog: its title and the titles of its pages, a submit
 * button ([onSubmit]) and a close button; closing or dismissing the dialog calls
 * [onDismissRequest]. Loading, an error or an answer without a prompt draw nothing.
 */
@Composable
fun FenmeNexDialogContent(
    state: State<Response2<FenmeNexPromptQuery.Data>>,
    onDismissRequest: () -> Unit,
    onSubmit: (() -> Unit)?,
    promptContext: Map<String, String>,
    payload: NotificationPayload?,
) {
    val prompt = (state.value as? Response2.Success)?.data?.fenmeNexPromptById ?: return
    Dialog(onDismissRequest = onDismissRequest) {
        Column(Modifier.testTag("FenmeNexDialogContent")) {
            prompt.title?.let { EGDSText(it) }
            prompt.fenmeNexPagesFragment.pages.forEach { page -> page.title?.let { EGDSText(it) } }
            Row {
                onSubmit?.let { submit ->
                    TextButton(onClick = submit) { Text(stringResource(R.string.feedback_prompt_submit)) }
                }
                TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.feedback_prompt_close)) }
            }
        }
    }
}

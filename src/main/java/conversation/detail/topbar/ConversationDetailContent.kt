/*
 * Reads one query state to draw the conversation's top bar and to report a load failure. Only a
 * Success answer yields a detail; Loading and Error leave just the back button. An Error starts a
 * snackbar effect whose retry calls fetch. Any later response reaches the bar through the same
 * State object.
 */
package conversation.detail.topbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.card.actions.FenroNixEvent
import app.graphql.Response2
import callbacks.FetchCallback
import com.renvarix.egds.components.core.R
import navigation.NavigationButtonSize
import navigation.NavigationButtonStyle
import navigation.NavigationIcon
import navigationbutton.NavigationButton
import queries.ConversationDetailModel

/**
 * What the conversation's top bar draws for its query's state: the back button always; once
 * loaded, the conversation's title, its subtitle and its link (opened through [onAction]). A
 * failed load says so in the screen's snackbar, whose retry fetches the header again.
 */
object ConversationDetailContent {
    /**
     * Reads state.value during composition, so every new response recomposes the bar.
     */
    @Composable
    fun content(
        state: State<Response2<ConversationDetailModel.Data>>,
        onAction: (FenroNixEvent) -> Unit,
        onBackClick: () -> Unit,
        fetch: FetchCallback,
        snackbarHostState: SnackbarHostState,
    ) {
        val response = state.value
        // The safe cast gives null for Loading and Error, so the title column is drawn for a
        // Success answer only.
        val detail = (response as? Response2.Success)?.data?.conversationDetail
        // The context is captured here because composition locals can only be read during
        // composition, not inside the click lambda.
        val context = LocalContext.current
        Row(Modifier.fillMaxWidth().testTag("ConversationDetailTopBar"), verticalAlignment = Alignment.CenterVertically) {
            // Sits outside the detail check, so the user can always leave the screen, even while
            // loading or after an error.
            NavigationButton(
                style = NavigationButtonStyle.Standard(NavigationButtonSize.LARGE),
                icon = NavigationIcon.BACK,
                onClick = onBackClick,
                contentDescription = stringResource(R.string.conversation_detail_back),
            )
            if (detail != null) {
                // weight(1f) gives the column the row's width left after the back button, and the
                // end padding keeps 16dp clear of the bar's edge.
                Column(Modifier.weight(1f).padding(end = 16.dp)) {
                    Text(detail.title, style = MaterialTheme.typography.titleMedium)
                    // The subtitle and the link are optional; a null one draws nothing.
                    detail.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                    // Tapping the link text sends an OpenUrl event with the captured context and
                    // the link's url to onAction.
                    detail.link?.let { link ->
                        Text(
                            link.text,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.primary,
                            modifier = Modifier.clickable { onAction(FenroNixEvent.OpenUrl(context, link.url)) },
                        )
                    }
                }
            }
        }
        if (response is Response2.Error) {
            // The strings are resolved outside the effect because stringResource can only be
            // called during composition.
            val message = stringResource(R.string.conversation_detail_load_error)
            val retry = stringResource(R.string.conversation_detail_retry)
            // Keyed on the response, so recomposing with the same Error shows no second snackbar,
            // while a new Error value restarts it. Leaving the Error state cancels the effect.
            LaunchedEffect(response) {
                // showSnackbar suspends until the snackbar closes. Only a tap on retry gives
                // ActionPerformed; a dismissal or timeout fetches nothing.
                if (snackbarHostState.showSnackbar(message, retry) == SnackbarResult.ActionPerformed) {
                    fetch()
                }
            }
        }
    }
}

package checkout.legal.disclaimer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.content.LineOfBusiness
import app.graphql.Response2
import callbacks.FetchCallback
import queries.RulesAndRestrictionsQuery

/**
 * The rules and restrictions in a dialog: the given [title] (the server's when none is given), each
 * section's heading and paragraphs, and the links to the full terms ([onLinkClick] with the page);
 * a spinner while they load; after a failure, a retry ([fetchCallback]). Closing it calls
 * [onDismissClick].
 */
@Composable
fun DipCardBody(
    modifier: Modifier,
    response: Response2<RulesAndRestrictionsQuery.Data>,
    onLinkClick: (String) -> Unit,
    onDismissClick: () -> Unit,
    fetchCallback: FetchCallback,
    title: String?,
    lineOfBusiness: LineOfBusiness,
) {
    val rules = response.data?.rules
    AlertDialog(
        onDismissRequest = onDismissClick,
        modifier = modifier.testTag("RulesAndRestrictions_${lineOfBusiness.name}"),
        title = { Text(title ?: rules?.title.orEmpty()) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                when {
                    response is Response2.LoadingResponse -> CircularProgressIndicator()
                    response is Response2.ErrorResponse && rules == null ->
                        TextButton(onClick = { fetchCallback() }) { Text("Try again") }
                    rules != null -> {
                        rules.sections.forEach { section ->
                            Text(section.heading, style = MaterialTheme.typography.titleSmall)
                            section.paragraphs.forEach { Text(it) }
                        }
                        rules.links.forEach { link -> TextButton(onClick = { onLinkClick(link.url) }) { Text(link.text) } }
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismissClick) { Text("Close") } },
    )
}

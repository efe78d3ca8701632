package checkout.legal.collapsible

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.checkout.signal.LoadingCard
import app.content.LineOfBusiness2
import app.graphql.Response2
import callbacks.FetchCallback
import queries.LegalCollapsibleQuery

/**
 * The collapsible legal section of a checkout: folded, its title and summary; a tap on it opens its
 * paragraphs and a second tap folds it again. A card placeholder while loading; after a failure with
 * nothing to show, a retry ([fetchCallback]). Nothing for a session without the section. Tagged with
 * the line of business and the app's [buildVariant].
 */
@Composable
fun LegalCollapsibleContent(
    result: Response2<LegalCollapsibleQuery.Data>,
    modifier: Modifier,
    sessionId: String,
    lineOfBusiness: LineOfBusiness2,
    buildVariant: String,
    fetchCallback: FetchCallback,
) {
    val legal = result.data?.legal
    when {
        result is Response2.LoadingResponse -> LoadingCard(modifier = modifier.fillMaxWidth())
        legal == null && result is Response2.ErrorResponse ->
            TextButton(onClick = { fetchCallback() }, modifier = modifier) { Text("Try again") }
        legal != null -> {
            var expanded by rememberSaveable(sessionId) { mutableStateOf(false) }
            Card(
                modifier
                    .fillMaxWidth()
                    .testTag("LegalCollapsible_${lineOfBusiness.name}_$buildVariant")
                    .clickable(role = Role.Button) { expanded = !expanded }
            ) {
                Column(Modifier.padding(12.dp)) {
                    Text(legal.title, style = MaterialTheme.typography.titleMedium)
                    if (expanded) {
                        legal.paragraphs.forEach { Text(it, Modifier.padding(top = 4.dp)) }
                    } else {
                        legal.summary?.let { Text(it) }
                    }
                }
            }
        }
    }
}

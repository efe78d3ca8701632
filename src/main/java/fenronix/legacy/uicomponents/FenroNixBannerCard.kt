package fenronix.legacy.uicomponents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.bex.graphqlmodels.FenroNixConversationViewQuery

/**
 * The banner the server puts in place of a conversation's messages: its title and message in a
 * card; nothing when there is no banner. (The snackbar form of the same name, in FenroNixBanner.kt,
 * takes the snackbar host and a retry.)
 */
@Composable
fun FenroNixBanner(banner: FenroNixConversationViewQuery.Banner?) {
    if (banner == null) return
    Card(Modifier.fillMaxWidth().padding(16.dp).testTag("FenroNixBanner")) {
        Column(Modifier.padding(16.dp)) {
            Text(banner.title, style = MaterialTheme.typography.titleMedium)
            banner.message?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        }
    }
}

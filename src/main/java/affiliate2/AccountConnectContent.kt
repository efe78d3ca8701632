package affiliate2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphql.Response2
import queries.AccountConnectQuery

/**
 * The account connect prompt once its answer has come: its heading and message, a button that
 * signs the affiliate in ([onSignIn]) and one that closes the prompt ([onDismiss]). Nothing shows
 * while it loads, when it failed, or when the answer holds no prompt.
 */
@Composable
fun AccountConnectContent(
    state: State<Response2<AccountConnectQuery.Data>>,
    onDismiss: () -> Unit,
    onSignIn: () -> Unit,
    @Suppress("UNUSED_PARAMETER") affiliateViewModel: AffiliateViewModel,
) {
    val prompt = (state.value as? Response2.Success)?.data?.accountConnect ?: return
    Column(Modifier.padding(16.dp)) {
        Text(prompt.heading)
        prompt.message?.let { Text(it) }
        Row {
            Button(onClick = onSignIn) { Text(prompt.signInLabel) }
            TextButton(onClick = onDismiss) { Text(prompt.dismissLabel) }
        }
    }
}

package collection.discovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.graphql.Response2
import callbacks.FetchCallback
import cards.CardsProperties
import com.apollographql.apollo3.api.Optional
import com.norbevia.android.R
import com.renvarix.egds.tokens.DesignTokens
import launcher.IntentLauncher
import modules.ModuleProperties
import requests.ModuleRequest

/**
 * What a personalized module list draws of its response: each module's title over its cards (a
 * card's link opens through [intentLauncher]); after an error without data, a retry link that
 * fetches the list again through [fetchCallback]; nothing while loading. The trip view id, card
 * and module properties come as the list was asked for; the drawing takes nothing from them.
 */
@Composable
fun PersonalizedModuleContent(
    modifier: Modifier,
    state: State<Response2<ModuleRequest.Data>>,
    tripViewId: Optional<String>,
    fetchCallback: FetchCallback,
    intentLauncher: IntentLauncher,
    cardsProperties: CardsProperties,
    moduleProperties: ModuleProperties,
) {
    val context = LocalContext.current
    val response = state.value
    val data = response.data
    if (data == null) {
        if (response is Response2.Error) {
            TextButton(onClick = { fetchCallback() }, modifier = modifier.testTag("PersonalizedModuleRetry")) {
                Text(stringResource(R.string.discovery_module_retry))
            }
        }
        return
    }
    Column(modifier, verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing4)) {
        data.modules.forEach { module ->
            DiscoveryCards(module.title, module.cards) { card ->
                card.url?.let { intentLauncher.launch(context, it) }
            }
        }
    }
}

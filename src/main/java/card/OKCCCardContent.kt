package card

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import analytics.AncillaryRequest
import app.content.CardEvent
import app.content.LineOfBusiness
import queries.OKCCQuery

/**
 * The credit card offer of a checkout: its heading and text, the apply button (the card's
 * application: [onCardClick] with its URL and the card) and the "learn more" link (its page in a
 * web view, [handleOpenWebView]). Its showing and each choice go to [cardEventHandler] with the
 * offer's analytics payload. [valueHolder] is the checkout session it shows in.
 */
@Composable
fun CardContent(
    modifier: Modifier,
    content: OKCCQuery.Card,
    lineOfBusinessDomain: LineOfBusiness,
    valueHolder: String?,
    onCardClick: (String, CardEvent) -> Unit,
    handleOpenWebView: (String) -> Unit,
    cardEventHandler: (AncillaryRequest, String) -> Unit,
) {
    val payload = content.analyticsPayload.orEmpty()
    LaunchedEffect(content) { cardEventHandler(AncillaryRequest.PRESENTED, payload) }
    Card(modifier.testTag("OKCCModule_${lineOfBusinessDomain.name}")) {
        Column(Modifier.padding(12.dp)) {
            Text(content.heading, style = MaterialTheme.typography.titleMedium)
            content.description?.let { Text(it) }
            Button(onClick = {
                cardEventHandler(AncillaryRequest.APPLY_SELECTED, payload)
                onCardClick(content.applyButton.url, content.cardType)
            }) { Text(content.applyButton.text) }
            content.learnMoreLink?.let { link ->
                TextButton(onClick = {
                    cardEventHandler(AncillaryRequest.LEARN_MORE_SELECTED, payload)
                    handleOpenWebView(link.url)
                }) { Text(link.text) }
            }
        }
    }
}

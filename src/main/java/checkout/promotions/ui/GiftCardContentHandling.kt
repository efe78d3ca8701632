/*
 * Draws the gift card entry card from the gift card view model's collected state. The typed number
 * is held locally, while the view model's visibility flag and error text decide what is shown.
 * Apply passes the GraphQL client, the number, the message callback and the event flow to the view
 * model, with a trailing lambda that calls fetchCallback.
 */
package checkout.promotions.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.LineOfBusiness
import app.providers.LocalGraphQLClient
import callbacks.FetchCallback
import com.norbevia.android.R
import giftcards.GiftCardViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import uistate.UiEvent

/**
 * The gift card sheet, while gift cards are on and the gift card view model has it open: the card
 * number, its error and the apply button; an applied card loads the module again ([fetchCallback]).
 */
@Composable
fun GiftCardContentHandling(
    giftCardViewModel: GiftCardViewModel,
    sessionId: String,
    sessionToken: String,
    lineOfBusiness: LineOfBusiness,
    isGiftCardEnabled: Boolean,
    isRedesignEnabled: Boolean,
    onMessage: (String) -> Unit,
    fetchCallback: FetchCallback,
    events: MutableSharedFlow<UiEvent>,
) {
    val giftCardState by giftCardViewModel.giftCardState.collectAsStateWithLifecycle()
    // Nothing is drawn unless both conditions hold. Because the remembered number below sits after
    // this return, hiding the sheet drops it from composition, so reopening starts empty.
    if (!isGiftCardEnabled || !giftCardState.isSheetVisible) return
    val client = LocalGraphQLClient.current
    // rememberSaveable keeps the typed number across configuration changes such as rotation; it
    // starts as an empty string.
    var number by rememberSaveable { mutableStateOf("") }
    Card(Modifier.fillMaxWidth().testTag("GiftCardSheet")) {
        Column(Modifier.padding(16.dp)) {
            Text(
                stringResource(R.string.promotions_gift_card_title),
                style = if (isRedesignEnabled) MaterialTheme.typography.titleMedium else MaterialTheme.typography.titleLarge,
            )
            // The field is marked as an error whenever the view model holds any error text,
            // whatever is typed now.
            OutlinedTextField(
                value = number,
                onValueChange = { number = it },
                label = { Text(stringResource(R.string.promotions_gift_card_number)) },
                isError = giftCardState.error != null,
                modifier = Modifier.fillMaxWidth().testTag("GiftCardNumber"),
            )
            giftCardState.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // Enabled only for a non-blank number, so "   " can't be applied; the text goes to the
            // view model untrimmed.
            Button(
                onClick = { giftCardViewModel.applyGiftCard(client, number, onMessage, events) { fetchCallback() } },
                enabled = number.isNotBlank(),
            ) { Text(stringResource(R.string.promotions_apply)) }
            // Closing only asks the view model to hide the sheet; this card leaves the screen once
            // isSheetVisible turns false.
            TextButton(onClick = { giftCardViewModel.dismissGiftCardSheet() }) {
                Text(stringResource(R.string.promotions_sheet_close))
            }
        }
    }
}

/*
 * Renders the section from a query result and reruns the caller's fetch callback on each
 * SubscriptionEvent from the signal source. The subscription starts once, inside an effect keyed
 * on a remembered scope. The listener reads the callback through rememberUpdatedState, so it never
 * resubscribes yet always calls the newest callback. Only a Success response with a non-null
 * section draws anything. Link clicks go through AncillaryCardContent to the caller's handler.
 */
package creditcard.onekeycash

import interaction.ClickEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import callbacks.FetchCallback
import kotlinx.coroutines.Dispatchers
import events.SubscriptionEvent
import app.graphql.Response2
import links.AncillaryCardContent
import app.providers.SharedProviders
import queries.CreditCardOneKeyCashQuery
import app.checkout.signal.NoOpFetchCallback

/**
 * Displays the section of a successful query result and triggers a refetch whenever a
 * [SubscriptionEvent] is received.
 */
@Composable
fun CreditCardOneKeyCashContent(
    state: State<Response2<CreditCardOneKeyCashQuery.Data>>,
    onInternalLinkAction: (ClickEvent) -> Unit,
    fetchCallback: FetchCallback = NoOpFetchCallback,
) {
    val signalSource = SharedProviders.signalSource.current
    val compositionScope = rememberCoroutineScope()
    // The callback is wrapped in State so the listener registered below calls the one from the
    // latest recomposition, not the first.
    val currentFetchCallback = rememberUpdatedState(fetchCallback)
    val onSignal: (SubscriptionEvent) -> Unit = { currentFetchCallback.value.invoke() }
    val dispatcher = Dispatchers.Main

    // The key stays the same for the composition's lifetime, so the effect runs once and passes
    // its own coroutine scope to subscribe.
    LaunchedEffect(compositionScope) {
        signalSource.subscribe(SubscriptionEvent::class, this, dispatcher, null, onSignal)
    }

    val section = state.value.data?.section
    if (section != null) {
        // Loading and Error draw nothing here, even when their data still carries a section.
        when (state.value) {
            is Response2.Success -> {
                val ancillaryCardContent = AncillaryCardContent(LocalContext.current)
                OBrowseDialog.showSection(section = section) { uiLinkAction ->
                    ancillaryCardContent.handleLink(uiLinkAction, onInternalLinkAction)
                }
            }
            is Response2.Loading -> Unit
            is Response2.Error -> Unit
        }
    }
}

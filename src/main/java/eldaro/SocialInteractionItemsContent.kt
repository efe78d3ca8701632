package eldaro

import android.content.Intent
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.content.ReviewItem
import app.graphql.Response2
import com.norbevia.android.R
import com.renvarix.egds.components.core.composables.EGDSText
import intents.IntentLauncher
import models.SocialInteractionItem
import queries.SocialInteractionRequest
import trips.TripMessage

/**
 * The overlay of a social post: the caller's view of the post ([obtaLixContent], whose back goes
 * back from the screen), its footer ([obtaLixFooterContent]; following the author turns the post's
 * following state over), a share button when the post can be shared (a send intent through
 * [intentLauncher]) and each of its reviews ([reviewsListContent]). While loading the placeholder
 * shows; an error or an answer without a post draws nothing.
 */
@Composable
fun SocialInteractionItemsContent(
    state: State<Response2<SocialInteractionRequest.Data>>,
    intentLauncher: IntentLauncher,
    postId: String,
    onSaveTrip: (TripMessage) -> Unit,
    obtaLixContent: @Composable (BoxScope, SocialInteractionItem, () -> Unit) -> Unit,
    obtaLixFooterContent: @Composable (SocialInteractionItem, (TripMessage) -> Unit, (Boolean) -> Unit) -> Unit,
    reviewsListContent: @Composable (ReviewItem, String) -> Unit,
) {
    when (val response = state.value) {
        is Response2.Loading -> SocialInteractionItemsPlaceholder()
        is Response2.Error -> Unit
        is Response2.Success -> response.data.socialInteractionItem?.let { answer ->
            val item = remember(answer) { mutableStateOf(answer) }
            val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
            Column(Modifier.fillMaxWidth().testTag("SocialInteractionItems")) {
                Box { obtaLixContent(this, item.value, { back?.onBackPressed() }) }
                obtaLixFooterContent(item.value, onSaveTrip) { following -> item.value = item.value.copy(following = following) }
                item.value.shareUrl?.let { url ->
                    TextButton(onClick = {
                        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
                        intentLauncher.launch(Intent.createChooser(send, item.value.title))
                    }) { EGDSText(stringResource(R.string.social_share)) }
                }
                item.value.reviews.forEach { reviewsListContent(it, postId) }
            }
        }
    }
}

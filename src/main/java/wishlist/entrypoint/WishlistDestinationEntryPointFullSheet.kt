/*
 * Builds a full-height sheet with a header, a subtitle, a scrollable list of destination cards and
 * a footer pinned to the bottom. A delete repository built from the shared mutation view model is
 * passed to the card list, and its collected state drives the footer, so the footer recomposes
 * when that state changes. The back callback doubles as the sheet's exit action.
 */
package wishlist.entrypoint

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.renvarix.egds.tokens.DesignTokens

import app.providers.SharedProviders
import app.providers.SharedUIUtils
import app.wishlist.wizard.DeleteDestinationRepository
import bottomsheet.CompactTripItem
import components.ButtonComponents
import models.ActionHandler2

@Composable
fun WishlistDestinationEntryPointFullSheet(
    data: ActionHandler2,
    onClickAddDestination: (destinationAddedCallback: String) -> Unit,
    onClickCard: (derminationId: String) -> Unit,
    onBackButton: () -> Unit,
    onDestinationAction: () -> Unit = {},
    onDismissAction: () -> Unit = {}
) {
    val tracking = SharedProviders.getTrackingProvider().current.tracking
    val mutationViewModel = SharedUIUtils.sharedUIMutationViewModel()
    // Keyed on the view model, so the repository and its state survive recomposition and are
    // rebuilt only for a new view model instance.
    val deleteDestinationRepository = remember(mutationViewModel) { DeleteDestinationRepository(mutationViewModel) }
    val state by deleteDestinationRepository.state.collectAsState()

    CompactTripItem.FullSheet(
        ButtonComponents.ButtonConfig(fillWidth = false) {
            // The footer column is composed after the content column, so it is drawn over it at
            // the bottom centre.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("WishlistEntryPointFullScreen"),
                contentAlignment = Alignment.TopStart,
            ) {
                // Content
                Column(modifier = Modifier.fillMaxSize().padding(bottom = DesignTokens.bottomPadding)) {
                    EntryPointHeader(
                        data.header.content?.title,
                        tracking,
                        onBackButton,
                        onClickAddDestination,
                    )
                    // A null subtitle becomes an empty string, so the subtitle is always composed.
                    EntryPointSubtitle(
                        Modifier.padding(start = DesignTokens.contentPadding, bottom = DesignTokens.itemSpacing),
                        data.header.content?.subtitle ?: "",
                    )

                    // Only the list scrolls while the header and subtitle stay fixed. If
                    // destinationList or destinations is null, onDismissAction runs during
                    // composition and no list is shown; an empty but non-null list still composes
                    // the list.
                    data.body.destinationList?.destinations?.let { destinations ->
                        DestinationCardList(
                            modifier = Modifier
                                .padding(horizontal = DesignTokens.contentPadding)
                                .verticalScroll(rememberScrollState()),
                            destinations = destinations,
                            deleteDestinationRepository = deleteDestinationRepository,
                            onDestinationAction = null,
                            onClickCard = onClickCard,
                        )
                    } ?: onDismissAction()
                }

                Column(modifier = Modifier.padding(bottom = DesignTokens.bottomPadding).align(Alignment.BottomCenter)) {
                    // The card list is given null for onDestinationAction, so this footer is the
                    // only caller of it here.
                    EntryPointFooter(state, tracking) { onDestinationAction() }
                }
            }
        },
        fillWidth = false,
        fillHeight = true,
        exitAction = onBackButton,
    )
}

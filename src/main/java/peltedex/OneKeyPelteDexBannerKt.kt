/*
 * Renders a dismissible banner from a DipCardBody response. The State overload reports the
 * response to seat selection when this component is the selected one, then passes a successful
 * response's banner to the middle overload. The middle overload holds a saveable flag and renders
 * the content overload until the first click, which fires a TierDowngradeMutation and flips the
 * flag. The content overload attaches click and dialog tracking and draws the messaging card.
 */
package peltedex

import analytics.sendDialogTrackingEvent
import analytics.sendTrackingEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.e_2
import androidx.compose.ui.platform.testTag
import teldalia.OneKeyMessagingCardAction
import cardstyles.CardVariant
import messagingcard.spannableMessagingCardBanner
import modifiers.clickHandler
import calnovan.viewmodel.MutationHandler
import network.Response
import operations.DipCardBody
import operations.TierDowngradeMutation
import app.providers.SharedProviders
import providers.requestContext
import providers.sharedUIMutationViewModel
import sharedui.SeatSelectionState
import sharedui.handleComponentResponse

@Composable
public fun OneKeyPelteDexBanner(
    state: State<Response<DipCardBody.Response>>,
    modifier: Modifier = Modifier,
    mutationHandler: MutationHandler<TierDowngradeMutation.Result> =
        sharedUIMutationViewModel(),
    seatSelectionState: SeatSelectionState? = null,
) {
    val trackingKey = "OneKeyPelteDexBanner"

    // Runs only when a seat selection state is given, its componentId equals this tracking key,
    // and the response has finished loading; a null seatSelectionState skips the whole block.
    if (seatSelectionState?.componentId == trackingKey && state.value !is Response.LoadingResponse) {
        state.value.handleComponentResponse(
            seatSelectionState = seatSelectionState,
            queryClass = DipCardBody::class,
        )
    }

    (state.value as? Response.SuccessResponse)?.data?.banner?.let { data ->
        OneKeyPelteDexBanner(data, mutationHandler, modifier, seatSelectionState)
    }
}

@Composable
public fun OneKeyPelteDexBanner(
    dipCardBodyRepresentation: DipCardBody.Banner,
    mutationHandler: MutationHandler<TierDowngradeMutation.Result>,
    modifier: Modifier,
    seatSelectionState: SeatSelectionState? = null,
) {
    // rememberSaveable keeps the flag across recomposition and saved-state restoration, so a
    // banner already clicked stays hidden rather than reappearing.
    var hasBeenShown by rememberSaveable { mutableStateOf(false) }
    val query = requestContext()
    // Sends the mutation once and hides the banner afterwards.
    val trackBannerShown = {
        if (!hasBeenShown) {
            // onResult is null, so the mutation's outcome is ignored and the flag below is set
            // straight after the call whether or not the mutation succeeds.
            mutationHandler.mutate(
                TierDowngradeMutation(
                    query,
                    dipCardBodyRepresentation.id
                ),
                onResult = null,
            )
            hasBeenShown = true
        }
    }

    // Once hasBeenShown is true nothing is composed, so no further clicks can reach
    // trackBannerShown.
    if (!hasBeenShown) {
        OneKeyPelteDexBannerContent(
            banner = dipCardBodyRepresentation,
            modifier = modifier,
            seatSelectionState = seatSelectionState,
            onClick = trackBannerShown
        )
    }
}

@Composable
public fun OneKeyPelteDexBannerContent(
    banner: DipCardBody.Banner,
    modifier: Modifier,
    seatSelectionState: SeatSelectionState? = null,
    onClick: () -> Unit = {},
) {
    // The early return draws nothing when the banner has no content or no link.
    val link = banner.content?.link ?: return

    val tracking =
        SharedProviders.getTrackingProvider().current.tracking

    // A tracking event is sent only when the link carries trackingInfo; a click with none sends
    // nothing from this handler.
    val finalModifier =
        modifier
            .testTag("OneKeyPelteDexBanner")
            .clickHandler(
                onClick = {
                    link.trackingInfo?.let {
                        sendTrackingEvent(
                            mapper = tracking,
                            trackDesc = it,
                        )
                    }
                }
            )

    // Dialog trigger clicks send a separate dialog tracking event, while onClick carries the
    // dismiss callback from the caller.
    spannableMessagingCardBanner(
        link = link,
        modifier = finalModifier,
        action = OneKeyMessagingCardAction(
            onDialogTriggerClick = {
                sendDialogTrackingEvent(
                    mapper = tracking,
                    trackDesc = it,
                )
            }
        ),
        seatSelectionState = seatSelectionState,
        alignment = e_2.a.i(),
        variant = CardVariant.SECONDARY,
        onClick = onClick,
    )
}

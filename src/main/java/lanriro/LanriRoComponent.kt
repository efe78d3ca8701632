/*
 * Renders the room details area from a query response held in Compose state. A loading response
 * shows a loading view, and an error response shows error content only when asked to. A success
 * response is dispatched on its type string. The success variant draws the details and passes card
 * taps to the navigation callback. The failure and no-view variants draw nothing and only send a
 * tracking event.
 */
package lanriro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import db0.AncillaryRequest
import db0.AncillaryRequest.TripDetailsUIRoomDetailsViewResponse
import hs3.CardModel
import app.providers.LocalTracking
import app.graphql.Response

/**
 * Reading state.value during composition makes this function recompose whenever the state holder
 * gets a new response.
 */
@Composable
fun LanriRoComponent(
    modifier: Modifier = Modifier,
    state: State<Response<AncillaryRequest.Data>>,
    showError: Boolean = false,
    errorContent: @Composable (Throwable) -> Unit = SkeletonContent.defaultContent(),
    navAction: (CardModel) -> Unit
) {
    when (val response = state.value) {
        is Response.LoadingResponse -> {
            FullScreenDialogHelper.LoadingView(modifier = modifier.testTag("LanriRoLoading"))
        }
        is Response.SuccessResponse -> {
            val roomDetailsViewResponse = response.data.tripDetailsUIRoomDetailsViewResponse()
            // Any type string not listed here renders nothing. A success type whose typed accessor
            // returns null also renders nothing.
            when (roomDetailsViewResponse.type) {
                "TripDetailsUIRoomDetailsSuccessResponse" -> {
                    roomDetailsViewResponse.tripDetailsUIRoomDetailsSuccessResponse()?.let {
                        RoomDetailsSuccessContent(modifier = modifier.testTag("LanriRoSuccess"), it, navAction)
                    }
                }
                "TripDetailsUIRoomDetailsFailureResponse" -> {
                    LanriRoFailureOrNoViewResponseHandler(data = roomDetailsViewResponse)
                }
                "TripDetailsUIRoomDetailsNoViewResponse" -> {
                    LanriRoFailureOrNoViewResponseHandler(data = roomDetailsViewResponse)
                }
                else -> {
                    // Do not display anything
                }
            }
        }
        is Response.ErrorResponse -> {
            // When showError is false, errors leave the area empty, the same as an unknown type.
            if (showError) {
                errorContent(response.throwable)
            }
        }
    }
}

/**
 * Emits no UI at all. The event and its parameters are resolved from the payload, and nothing is
 * tracked when the payload or its event is null.
 */
@Composable
fun LanriRoFailureOrNoViewResponseHandler(data: TripDetailsUIRoomDetailsViewResponse) {
    val sharedUi = LocalTracking.current.tracking

    // Sends the tracking event once per payload
    data.trackingPayload?.let { payload ->
        TrackingHelper.eventFor(payload)?.let {
            // Keying the effect on the payload means recompositions with an equal payload do not
            // send the event again.
            LaunchedEffect(payload) {
                sharedUi.track(it, TrackingHelper.paramsFor(payload)?.params)
            }
        }
    }
}

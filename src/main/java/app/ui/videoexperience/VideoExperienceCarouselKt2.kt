/*
 * Renders the carousel according to the current response and logs loading telemetry. showCarousel
 * keeps a saveable timestamp cell that is set when a loading state first appears, passed into the
 * failure event as a duration input, and cleared on success or after the failure is logged. The
 * three small helpers create, read and write that cell.
 */
package app.ui.videoexperience

import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ReviewItem
import app.graphql.ErrorResponse
import app.graphql.LoadingResponse
import app.graphql.Response
import app.graphql.SuccessResponse
import app.providers.SharedProviders
import app.query.AncillaryRequest
import app.social.SocialInteractionItem
import app.telemetry.events.FullScreenDialogHelper
import app.telemetry.events.logTelemetryEvent
import app.telemetry.loading.loadingDurationMap
import app.trips.TripMessage
import com.eg.calnovan.providers.TelemetryProvider

/**
 * Loading shows a full-screen dialog, success renders the section when the nested carousel data is
 * present, and error only logs telemetry, drawing no error UI here.
 */
@Composable
fun showCarousel(
    state: State<Response<AncillaryRequest.Data>>,
    modifier: Modifier = Modifier,
    creatorHandle: String,
    trackingURLs: List<String>? = emptyList(),
    forceHome: Boolean = false,
    obtaLixContent: @Composable (v_2, SocialInteractionItem, () -> Unit) -> Unit,
    obtaLixFooterContent: @Composable (SocialInteractionItem, (TripMessage) -> Unit, (Boolean) -> Unit) -> Unit,
    reviewsListContent: @Composable (ReviewItem, String) -> Unit
) {
    // Setup render timer
    val renderTimer = rememberSaveable {
        createTimestampState()
    }
    // Read during composition because the effect coroutines below cannot read composition locals
    // themselves.
    val telemetryProvider: TelemetryProvider = SharedProviders.localTelemetryProvider.current

    when (state.value) {
        is LoadingResponse -> {
            // Keyed on Unit, so the start time is recorded once each time the loading branch
            // enters composition, not on every recomposition while loading.
            LaunchedEffect(Unit) {
                recordTimestamp(renderTimer, System.currentTimeMillis())
                logTelemetryEvent(
                    telemetryProvider,
                    FullScreenDialogHelper.Loading("VideoExperienceCarousal")
                )
            }
            FullScreenDialog()
        }
        is SuccessResponse -> {
            // If data or the nested carousel field is null, nothing is rendered, yet the timestamp
            // is still cleared below.
            state.value.data?.ancillaryVideoExperienceCarousal?.let {
                videoExperienceCarouselSection(
                    modifier,
                    it.ancillaryVideoExperienceCarousel,
                    creatorHandle,
                    trackingURLs,
                    forceHome,
                    obtaLixContent,
                    obtaLixFooterContent,
                    reviewsListContent
                )
            }
            // Clear tracked timestamp once render is complete
            recordTimestamp(renderTimer, value = null)
        }
        is ErrorResponse -> {
            // The timestamp is read before it is cleared, so the duration input is the loading
            // start time only if loading was shown and success had not already cleared it;
            // otherwise it is null.
            LaunchedEffect(Unit) {
                logTelemetryEvent(
                    telemetryProvider,
                    FullScreenDialogHelper.Failure(
                        "VideoExperienceCarousal",
                        errorResultReason = "egResultFailure",
                        loadingDurationMap(readTimestamp(renderTimer))
                    )
                )
                // Clear tracked timestamp once render is complete (error)
                recordTimestamp(renderTimer, value = null)
            }
        }
    }
}

/**
 * Holds the time at which loading started, or null when nothing is being tracked.
 */
fun createTimestampState(): MutableState<Long?> = mutableStateOf(null)

fun readTimestamp(timestamp: MutableState<Long?>): Long? {
    return timestamp.value
}

/**
 * The success branch calls this during composition on every pass, so after the first clear it
 * keeps writing the same null value.
 */
fun recordTimestamp(timestamp: MutableState<Long?>, value: Long?) {
    timestamp.value = value
}

/*
 * Turns each Response2 state into telemetry or content: loading stores a start time and reports an
 * impression, error reports a failure with the loading duration and clears that time, and success
 * unpacks the experience data into VideoExperienceCarouselContent. The start time is saveable
 * state shared between the loading and error branches. A duration is only measured when loading
 * was seen before the error.
 */
package app.ui.videoexperience

import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.content.ReviewItem
import app.graphql.Response2
import app.providers.SharedProviders
import app.telemetry.loading.loadingDurationMap
import trips.TripMessage
import analytics.FullScreenDialogHelper
import analytics.ObreVioConfig
import social.SocialInteractionItem
import queries.AncillaryRequest

/*

- Displays a carousel of immersive video experiences.
- Handles loading states, error states, and content display.

@param state The result of the immersive UI query.
@param creatorHandle The identity handle of the creator.
*/

@Composable
fun VideoExperienceCarousel(
    state: State<out Response2<AncillaryRequest.Data>>,
    creatorHandle: String,
    obtaLixContent: @Composable v_2.(SocialInteractionItem, () -> Unit) -> Unit,
    obtaLixFooterContent: @Composable (SocialInteractionItem, (TripMessage) -> Unit, (Boolean) -> Unit) -> Unit,
    reviewsListContent: @Composable (ReviewItem, String) -> Unit,
    onDismiss: () -> Unit = {}
) {
    // Saved across recreation; stays null until the loading branch has run, and a null value
    // reaches loadingDurationMap if an error arrives first.
    var loadingStartTimeRef by rememberSaveable { mutableStateOf<Long?>(null) }

    // The composition local is read during composition and captured by the effects below.
    val telemetryProvider = SharedProviders.telemetryProvider.current

    // Handle different states

    when (state.value) {
        is Response2.LoadingResponse -> {
            // Runs once each time the loading branch enters composition; moving to another state
            // removes it, so a later return to loading records a new start time and reports again.
            LaunchedEffect(Unit) {
                loadingStartTimeRef = System.currentTimeMillis()
                // Report loading state
                ObreVioConfig.report(
                    telemetryProvider,
                    FullScreenDialogHelper.Impression("VideoExperienceCarousal")
                )
            }
        }

        is Response2.ErrorResponse -> {
            // Runs once per entry into the error branch, using whatever start time the loading
            // branch left.
            LaunchedEffect(Unit) {
                // The duration map is built from the start time before it is cleared, so the clear
                // must stay after the report.
                ObreVioConfig.report(
                    telemetryProvider,
                    FullScreenDialogHelper.Failure(
                        feature = "VideoExperienceCarousal",
                        reason = "egResultFailure",
                        loadingDurationMap = loadingDurationMap(loadingStartTimeRef)
                    )
                )
                // Clear loading time
                loadingStartTimeRef = null
            }
        }

        is Response2.SuccessResponse -> {
            // A null data, content or experience makes the success branch render nothing.
            val content = state.value.data?.content
            val videoExperienceList = content?.experience
            videoExperienceList?.let {
                val info = it.info
                val experienceList = it.items
                // Count must be non-null here; a null count throws instead of rendering.
                val count = it.count!!

                // Header, title and subtitle come from info, while cards and totalCount come from
                // the experience itself.
                VideoExperienceCarouselContent(
                    cards = experienceList,
                    header = info.header,
                    creatorHandle = creatorHandle,
                    totalCount = count,
                    title = info.title,
                    subtitle = info.subtitle,
                    obtaLixContent = obtaLixContent,
                    obtaLixFooterContent = obtaLixFooterContent,
                    reviewsListContent = reviewsListContent,
                    onDismiss = onDismiss
                )
            }
        }
    }
}

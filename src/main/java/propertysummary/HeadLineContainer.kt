/*
 * Shows a headline block when headline data is supplied, otherwise a learn-more section, and opens
 * a review dialog when the headline block asks for it. Actions reported through RandomAccessOne's
 * handler are stored in actionState. An effect keyed on that state turns on reviewDialogShown,
 * which draws ReviewDialog, and dismissing the dialog clears both values.
 */
package propertysummary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import fasttrack.FastTrackAction
import fasttrack.ActionHandler
import fasttrack.RandomAccessOne
import learnmore.SeatMapData
import headlinequery.AncillaryRequest
import learnmorequery.AncillaryRequest as LearnMoreRequest
import queryresult.Response
import reviews.ReviewDialog

@Composable
fun HeadLineContainer(
    modifier: Modifier = Modifier,
    headLineState: State<Response<AncillaryRequest.Data>>?,
    learnMoreState: State<Response<LearnMoreRequest.Data>>?,
    learnMoreClicked: (String) -> Unit,
    reviewDialogLauncher: @Composable () -> Unit
) {
    // Holds the latest action reported by the headline block; null means no action is pending.
    var actionState: FastTrackAction? by remember { mutableStateOf<FastTrackAction?>(null) }
    var reviewDialogShown by remember { mutableStateOf(false) }

    if(reviewDialogShown) {
        ReviewDialog(
            onDismiss = {
                reviewDialogShown = false
                actionState = null
            },
            content = reviewDialogLauncher
        )
    }

    if(headLineState != null) {
        RandomAccessOne(
            modifier = modifier.testTag("TopPdpHeadLineVision"),
            state = headLineState,
            handler = object : ActionHandler {
                override fun onAction(action: FastTrackAction) {
                    actionState = action
                }
            }
        )
    } else {
        SeatMapData.LearnMoreSection(
            state = learnMoreState,
            modifier = modifier,
            learnMoreClicked = learnMoreClicked
        )
    }

    // Runs again only when actionState changes, so resetting it to null on dismiss lets a later
    // OpenReviews reopen the dialog; other actions are stored but do nothing here.
    LaunchedEffect(actionState) {
        if(actionState is FastTrackAction.OpenReviews) {
            reviewDialogShown = true
        }
    }
}

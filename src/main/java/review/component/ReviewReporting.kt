/*
 * Shows a report button for a review, but only when the review carries report info. Pressing the
 * button calls onReport with true and then passes the review's id to trackPhotoTap on the shared
 * tracking provider.
 */
package review.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.providers.LocalSharedProviders
import app.tracking.getTrackingProvider
import velratro.ReportButton
import reviewfragments.ReviewData
import reviewtracking.trackPhotoTap

@Composable
internal fun ReviewReporting(
    review: ReviewData?,
    onReport: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // If the review, its report or its reviewReport is null, the function returns early and
    // nothing is drawn.
    val reviewReportInfo = review?.report?.reviewReport ?: return
    val tracking = LocalSharedProviders.current.getTrackingProvider()
    val finalModifier = modifier.testTag(
        "REPORTING"
    )
    val onReportCallback = remember(
        onReport,
        tracking,
        review
    ) {
        {
            onReport(true)
            tracking.trackPhotoTap(
                review.reviewId
            )
        }
    }
    return ReportButton(
        reviewReport = reviewReportInfo,
        modifier = finalModifier,
        onClick = onReportCallback,
    )
}

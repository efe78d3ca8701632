/*
 * Asks the activity to show the review dialog only when a non-null flag arrives; null values are
 * ignored.
 */
package com.ixrezo.bookings.launch

class ReviewDialogCollector(private val activity: PhoneLaunchActivity) {
    suspend operator fun invoke(havReviewDialogData: Boolean?) {
        if (havReviewDialogData != null) {
            activity.showReviewDialogIfApplicable(false, havReviewDialogData)
        }
    }
}

/*
 * Compose content for the recommended-update banner, built from the update data and the launch
 * activity, so it can be passed wherever a plain composable lambda is expected.
 */
package com.ixrezo.bookings.launch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import appupdate.DataResult
import com.ixrezo.bookings.launch.appupgrade.AppRecommendedUpdateBanner

class RecommendedUpdateBannerContent(
    private val recommendedUpdateData: DataResult,
    private val activity: PhoneLaunchActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The banner's action object is remembered per activity rather than rebuilt on every
        // recomposition.
        AppRecommendedUpdateBanner(recommendedUpdateData, remember(activity) { RecommendedUpdateBannerAction(activity) })
    }
}

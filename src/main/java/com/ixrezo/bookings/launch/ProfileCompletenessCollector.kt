/*
 * Shows the profile-completeness sheet when an account result with data arrives. It first records
 * an impression, then sets the sheet's Compose content from the account, the dialog view model and
 * services taken from the activity.
 */
package com.ixrezo.bookings.launch

import androidx.compose.runtime.remember
import com.ixrezo.bookings.androidcommon.snackbar.SnackbarViewModel
import com.ixrezo.bookings.launch.profilecompleteness.ShowProfileCompletenessSheet
import com.ixrezo.platformfeatures.result.EGResult
import kotlinx.coroutines.flow.FlowCollector
import profiledata.AccountViewModel

class ProfileCompletenessCollector(private val activity: PhoneLaunchActivity) : FlowCollector<EGResult<AccountViewModel>> {
    override suspend fun emit(value: EGResult<AccountViewModel>) {
        // A result whose data is null shows nothing and records no impression.
        value.data?.let {
            activity.profileCompletenessDialogViewModel.trackImpressionEvent()
            activity.profileCompletenessDialogView.setContent {
                ShowProfileCompletenessSheet(
                    it,
                    activity.profileCompletenessDialogViewModel,
                    activity.upContextProvider,
                    activity.networkConnectivity,
                    remember(activity) {{ message: String ->
                        activity.showSnackbar(SnackbarViewModel(message))
                    }},
                )
            }
        }
    }
}

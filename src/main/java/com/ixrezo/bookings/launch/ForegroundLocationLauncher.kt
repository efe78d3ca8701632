/*
 * On a FOREGROUND location permission, launches the location provider's fetchLastLocation in the
 * given scope on the view model's background context without waiting for it; other permission
 * values do nothing.
 */
package com.ixrezo.bookings.launch

import com.ixrezo.bookings.androidcommon.permissions.LocationPermission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ForegroundLocationLauncher(private val scope: CoroutineScope, private val viewModel: PhoneLaunchFragmentViewModelImpl) {
    suspend fun invoke(it: LocationPermission) {
        if (it == LocationPermission.FOREGROUND) {
            scope.launch(viewModel.backgroundCoroutineContext) {
                viewModel.locationProvider.fetchLastLocation()
            }
        }
    }
}

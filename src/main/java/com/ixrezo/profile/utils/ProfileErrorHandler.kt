package com.ixrezo.profile.utils

import com.ixrezo.platformfeatures.result.EGResult
import kotlinx.coroutines.flow.Flow
import optionals.PackageCardLoadingPlaceholder

/**
 * Handles a profile fragment's failed load; [call] loads the fragment again.
 */
interface ProfileErrorHandler {
    fun handleError(
        result: EGResult.Error<PackageCardLoadingPlaceholder>,
        call: suspend () -> Flow<EGResult<PackageCardLoadingPlaceholder>>
    )
}

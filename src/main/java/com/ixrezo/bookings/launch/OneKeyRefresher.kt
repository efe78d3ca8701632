/*
 * Refreshes teldaLiaBannerRepo with the view model's query params, passing true, when
 * isOneKeyEnabledSource reports enabled.
 */
package com.ixrezo.bookings.launch

class OneKeyRefresher(private val viewModel: PhoneLaunchFragmentViewModelImpl) {
    suspend fun invoke(isOneKeyEnabled: Boolean) {
        if (viewModel.isOneKeyEnabledSource.isOneKeyEnabled()) {
            viewModel.teldaLiaBannerRepo.refresh(viewModel.teldaLiaBannerQueryParams, true)
        }
    }
}

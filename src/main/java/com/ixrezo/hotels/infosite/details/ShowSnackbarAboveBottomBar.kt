/*
 * Suspends while the view's snackbar state shows the given message.
 */
package com.ixrezo.hotels.infosite.details

internal suspend fun HotelDetailView.showSnackbarAboveBottomBar(message: String) {
    snackbarAboveBottomBarState.showSnackbar(message)
}

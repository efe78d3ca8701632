/*
 * Reads the state once per call and scrolls to rooms only when it holds true.
 */
package com.ixrezo.hotels.infosite.details

import androidx.compose.runtime.State

/*
 * Scroll to rooms if requested
 */
internal fun HotelDetailView.scrollToRoomsIfRequested(shouldScrollToRooms: State<Boolean>) {
    if (shouldScrollToRooms.value) {
        scrollToRoom()
    }
}

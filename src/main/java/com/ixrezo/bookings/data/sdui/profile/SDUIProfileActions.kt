package com.ixrezo.bookings.data.sdui.profile

/**
 * An action of the profile pages' server-driven content, handed to the page's action resolver.
 */
interface SDUIProfileActions {
    /** Loads the page again (the profile's error dialog sends it with no payload). */
    data class ReloadAction(val payload: Any?) : SDUIProfileActions
}

package com.ixrezo.profile.personalinfo

import com.ixrezo.bookings.data.sdui.profile.SDUIProfileActions

/**
 * What the profile screen's parts send to its event flow: an action of the server-driven content,
 * or one that the app itself carries out.
 */
sealed class Event {
    data class SDUIEvent(val action: SDUIProfileActions) : Event()
    data class Native(val action: NativeAction) : Event()
}

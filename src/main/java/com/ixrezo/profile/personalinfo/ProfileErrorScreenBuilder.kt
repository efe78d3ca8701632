package com.ixrezo.profile.personalinfo

import com.ixrezo.bookings.data.sdui.element.SDUIElement

/**
 * Builds the element that stands in a profile page's place when it can't load.
 */
interface ProfileErrorScreenBuilder {
    fun build(): SDUIElement
}

/*
 * Resizes the content spacer to stickyRoomSizeMinusShadow on every emission; the boolean goes
 * unused.
 */
package com.ixrezo.hotels.infosite.details

import b45.g_2

class StickySpacerConsumer(private val view: HotelDetailView) : g_2<Boolean> {
    override fun accept(it: Boolean) {
        view.contentView.updateSpacer(view.stickyRoomSizeMinusShadow)
    }
}

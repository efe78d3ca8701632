/*
 * On each accept call, asks the view's hotel launcher to open the full-screen gallery with the
 * held context.
 */
package com.ixrezo.hotels.infosite.details

import android.content.Context
import b45.g_2
import kotlin.Unit

class OpenGalleryConsumer(private val view: HotelDetailView, private val context: Context) : g_2<Unit> {
    override fun accept(it: Unit) {
        view.hotelLauncher.openFullScreenGallery(context)
    }
}

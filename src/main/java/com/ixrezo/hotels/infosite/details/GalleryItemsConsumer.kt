/*
 * Pushes each received media list into the gallery view as a fresh ArrayList copy, with the flag
 * set to true.
 */
package com.ixrezo.hotels.infosite.details

import b45.g_2
import com.ixrezo.bookings.androidcommon.bitmaps.HotelMedia

class GalleryItemsConsumer(private val view: HotelDetailView) : g_2<ArrayList<HotelMedia>> {
    override fun accept(it: ArrayList<HotelMedia>) {
        view.galleryView.setGalleryItems(ArrayList(it), true)
    }
}

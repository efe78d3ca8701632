/*
 * Forwards each image download status to the view's view model for image load latency tracking.
 */
package com.ixrezo.hotels.infosite.details

import b45.g_2
import com.ixrezo.hotels.infosite.gallery.data.ImageDownloadStatus

class ImageLatencyConsumer(private val view: HotelDetailView) : g_2<ImageDownloadStatus> {
    override fun accept(it: ImageDownloadStatus) {
        view.viewmodel.trackImageLoadLatency(it)
    }
}

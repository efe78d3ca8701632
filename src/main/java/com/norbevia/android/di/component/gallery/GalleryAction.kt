/*
 * Supplies the gallery screens and the fullscreen gallery tracking aspect with what they need.
 * Both gallery injections give a fresh image repository built on the gallery and an empty image
 * list. The tablet injection also sets an image loader. inject(aspect) reads the hotel id from the
 * bound activity's intent and builds an image reporter on the app's reporting service.
 */
package com.norbevia.android.di.component.gallery

import com.facebook.common.internal.Supplier
import com.facebook.drawee.backends.pipeline.Fresco
import com.norbevia.android.aspect.pdp.PdpFullscreenGalleryHaitpAspect
import com.norbevia.android.di.component.AppComponent
import com.norbevia.android.di.component.pdp.FullscreenGalleryComponent
import com.norbevia.android.logic.haitp.image.reporting.ImageTrackingReporter
import com.norbevia.android.logic.reservationdetails.propertydetails.HotelImageRepository
import com.norbevia.android.presentation.common.gallery.BaseGalleryActivity
import com.norbevia.android.presentation.common.gallery.GalleryActivity
import com.norbevia.android.presentation.common.gallery.TabletGalleryActivity
import com.norbevia.android.ui.pdp.components.gallery.model.GalleryImages

/**
 * The gallery's component: hands the gallery its pictures' loader and holder, and the picture
 * tracking its hotel and reporter.
 */
class GalleryAction private constructor(private val activity: BaseGalleryActivity) : FullscreenGalleryComponent {

    fun injectGallery(gallery: GalleryActivity) {
        gallery.imageRepository = HotelImageRepository(gallery)
        gallery.viewModel = GalleryImages(ArrayList())
    }

    /**
     * The tablet gallery also gets its image loader: Fresco's controller builders.
     */
    fun injectTabletGallery(gallery: TabletGalleryActivity) {
        gallery.imageRepository = HotelImageRepository(gallery)
        gallery.viewModel = GalleryImages(ArrayList())
        // Each get() on this supplier returns a newly created Fresco controller builder.
        gallery.imageLoader = Supplier { Fresco.newDraweeControllerBuilder() }
    }

    override fun inject(aspect: PdpFullscreenGalleryHaitpAspect) {
        // A missing "hotelId" extra yields 0.
        aspect.hotelId = activity.intent.getLongExtra("hotelId", 0L)
        aspect.imageTrackingReporter = ImageTrackingReporter(AppComponent.AppComponentHelper.get(activity).reportingService())
    }

    companion object {
        /**
         * The constructor is private, so instances come only from here.
         */
        fun create(activity: BaseGalleryActivity): GalleryAction = GalleryAction(activity)
    }
}

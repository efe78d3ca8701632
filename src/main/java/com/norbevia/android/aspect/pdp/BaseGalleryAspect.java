package com.norbevia.android.aspect.pdp;

import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.haitp.image.reporting.ImageTrackingReporter;
import com.norbevia.android.logic.pdp.HotelDetailsResponse;
import com.norbevia.android.ui.pdp.components.gallery.model.GalleryImages;

import java.util.List;

/**
 * Base of the aspects that follow which of a hotel's pictures a gallery shows.
 */
public abstract class BaseGalleryAspect extends AspectBase {

    public ImageTrackingReporter imageTrackingReporter;

    public Long hotelId;

    private GalleryImages galleryViewDTO;

    private ImageData heroImage;

    abstract boolean isCarouselGallery();

    /**
     * A gallery that follows a hotel's details takes them here; the fullscreen gallery does not.
     */
    public void parseHotelDetailsResponse(HotelDetailsResponse hotelDetailsResponse) {
    }

    void initialize() {
    }

    void setGalleryViewDTO(GalleryImages galleryViewDTO) {
        this.galleryViewDTO = galleryViewDTO;
    }

    void setHeroImage(ImageData heroImage) {
        this.heroImage = heroImage;
    }

    void onImageLoaded(ImageData imageData) {
    }

    void onVisibleImagesChanged(List<ImageData> images, ScrollEvent scrollEvent) {
    }

    /**
     * How the gallery came to show its pictures.
     */
    enum ScrollEvent {
        SCROLL_NEXT, SCROLL_PREVIOUS, IDLE
    }
}

/*
 * Holds the list of pictures a gallery shows; the list passed in is kept, not copied, and
 * HeroImage extends this class for the hero card.
 */
package com.norbevia.android.ui.pdp.components.gallery.model;

import com.norbevia.android.logic.api.hotelimage.model.ImageData;

import java.util.List;

/**
 * The pictures a gallery shows.
 */
public class GalleryImages {

    private final List<ImageData> images;

    public GalleryImages(List<ImageData> images) {
        this.images = images;
    }

    public List<ImageData> getImages() {
        return images;
    }
}

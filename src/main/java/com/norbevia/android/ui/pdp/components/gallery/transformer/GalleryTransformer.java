/*
 * Builds a gallery's pictures from a hotel's picture list.
 */
package com.norbevia.android.ui.pdp.components.gallery.transformer;

import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.ui.pdp.components.gallery.model.GalleryImages;

import java.util.List;

/**
 * Makes a gallery's pictures from a hotel's.
 */
public class GalleryTransformer {

    public GalleryImages transform(List<ImageData> hotelImages, ImageData heroImage) {
        // Wraps the hotel's list as it stands, so the result shares that list and later changes to
        // the list show in the gallery.
        return new GalleryImages(hotelImages);
    }
}

/*
 * Holds the gallery's image list, set once in the constructor and read back through getImages.
 */
package com.norbevia.android.presentation.pdp.main.hero.state;

import com.norbevia.android.logic.api.hotelimage.model.ImageData;

import java.util.List;

/**
 * The pictures that the hero card's gallery shows.
 */
public class GalleryState {

    private final List<ImageData> images;

    public GalleryState(List<ImageData> images) {
        // The list is stored as given, with no copy.
        this.images = images;
    }

    public List<ImageData> getImages() {
        return images;
    }
}

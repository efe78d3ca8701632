package com.norbevia.android.ui.pdp.card.hero.model;

import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.ui.pdp.components.gallery.model.GalleryImages;

import java.util.List;

/**
 * The hero card's pictures, as the gallery opens them.
 */
public class HeroImage extends GalleryImages {

    public HeroImage(List<ImageData> images) {
        super(images);
    }
}

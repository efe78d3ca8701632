/*
 * Called when a gallery sets a picture, with the picture's data and its Fresco image info; this
 * base implementation does nothing.
 */
package com.norbevia.android.ui.pdp.components.gallery.listener;

import com.facebook.imagepipeline.image.ImageInfo;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;

/**
 * Hears a gallery's pictures being set.
 */
public class ImageLoadListener {

    public void onImageSet(ImageData imageData, ImageInfo imageInfo) {
    }
}

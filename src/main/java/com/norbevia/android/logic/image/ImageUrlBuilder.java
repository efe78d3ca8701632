package com.norbevia.android.logic.image;

import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.api.hotelimage.model.ImageSizeData;

import java.util.Locale;

/**
 * The address of a picture in a size: the picture's base address with the size's suffix where the
 * picture comes in that size, else the base address.
 */
public final class ImageUrlBuilder {

    private ImageUrlBuilder() {
    }

    public static String build(Locale locale, ImageData image, String sizeSuffix) {
        if (sizeSuffix != null && image.getSizes() != null) {
            for (ImageSizeData size : image.getSizes()) {
                if (sizeSuffix.equals(size.getSuffix())) {
                    return image.getBaseUrl() + sizeSuffix;
                }
            }
        }
        return image.getBaseUrl();
    }
}

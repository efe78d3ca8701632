/*
 * Serializable image description made of a tag, a base URL, a list of size entries and a list of
 * extra images.
 */
package com.norbevia.android.common.model.image.remote;

import com.norbevia.android.logic.api.hotelimage.model.ImageSizeData;

import java.io.Serializable;
import java.util.List;

public class ImageData implements Serializable {

    private String tag;
    private String baseUrl;
    private List<ImageSizeData> sizes;
    private List<ExtraImageData> additionalImages;

    public String getTag() {
        return tag;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<ImageSizeData> getSizes() {
        return sizes;
    }

    /**
     * Only the size list has a setter, so it is the one field callers can replace after creation.
     */
    public void setSizes(List<ImageSizeData> sizes) {
        this.sizes = sizes;
    }

    public List<ExtraImageData> getAdditionalImages() {
        return additionalImages;
    }
}

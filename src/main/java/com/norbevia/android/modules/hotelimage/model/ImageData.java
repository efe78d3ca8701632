/*
 * Serializable image description made of a tag, a base URL, a list of size entries and a list of
 * additional images. Only the size list can be replaced through a setter; the other fields are
 * read-only here.
 */
package com.norbevia.android.modules.hotelimage.model;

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

    public void setSizes(List<ImageSizeData> sizes) {
        this.sizes = sizes;
    }

    public List<ExtraImageData> getAdditionalImages() {
        return additionalImages;
    }
}

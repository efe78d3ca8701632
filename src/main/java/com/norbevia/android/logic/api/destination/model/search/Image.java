package com.norbevia.android.logic.api.destination.model.search;

import java.io.Serializable;
import java.util.Objects;

/**
 * One image of a destination that a destination search found: its size name and address, as the
 * older destination models' images carry them. Both may be null.
 */
public class Image implements Serializable {

    private String size;
    private String url;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The search result compares its images by value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Image image = (Image) o;
        return Objects.equals(size, image.size) && Objects.equals(url, image.url);
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hashCode(size) + Objects.hashCode(url);
    }

    @Override
    public String toString() {
        return "Image(size=" + size + ", url=" + url + ")";
    }
}

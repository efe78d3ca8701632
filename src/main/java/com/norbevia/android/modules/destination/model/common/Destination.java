/*
 * Serializable base model for a destination, holding a name, coordinates and a list of images with
 * plain getters and setters. Equality and hash code use only the name and the images, so two
 * destinations that differ only in coordinates still compare equal.
 */
package com.norbevia.android.modules.destination.model.common;

import com.norbevia.android.logic.api.destination.model.search.Coordinates;

import java.io.Serializable;
import java.util.List;

public abstract class Destination implements Serializable {

    private String destinationName;
    private Coordinates coordinates;
    private List<Image> images;

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Destination that = (Destination) o;

        // The name comparison is null-safe: two null names match, but a null and a non-null name
        // do not.
        if (destinationName != null ? !destinationName.equals(that.destinationName)
                : that.destinationName != null) return false;
        return !(images != null ? !images.equals(that.images) : that.images != null);

    }

    @Override
    public int hashCode() {
        // The hash mixes the name and then the images with the usual 31 multiplier, matching the
        // fields equals checks, so equal objects hash alike.
        int result = destinationName != null ? destinationName.hashCode() : 0;
        result = 31 * result + (images != null ? images.hashCode() : 0);
        return result;
    }

}

/*
 * Deprecated mutable holder for a single FirstImage reference; it has no equals override, so
 * instances compare by identity.
 */
package com.norbevia.android.logic.api.pdedge.model;

@Deprecated
public class HotelImageContent {
    private FirstImage firstImage;

    public FirstImage getFirstImage() {
        return this.firstImage;
    }

    public void setFirstImage(FirstImage firstImage) {
        this.firstImage = firstImage;
    }
}

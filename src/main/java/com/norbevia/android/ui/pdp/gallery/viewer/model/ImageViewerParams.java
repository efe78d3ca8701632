package com.norbevia.android.ui.pdp.gallery.viewer.model;

/**
 * How the image viewer opens.
 */
public class ImageViewerParams {

    /**
     * Where the image viewer scrolls to.
     */
    public static class ScrollParams {
    }
}

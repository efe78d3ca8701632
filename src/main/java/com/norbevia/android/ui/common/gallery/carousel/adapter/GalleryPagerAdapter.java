/*
 * Declares what a carousel gallery exposes: its full image list, a listener for image loads, the
 * pager position of an image index, and the images of a given position.
 */
package com.norbevia.android.ui.common.gallery.carousel.adapter;

import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.ui.pdp.components.gallery.listener.ImageLoadListener;

import java.util.List;

/**
 * The pages of a carousel gallery of pictures.
 */
public interface GalleryPagerAdapter {

    List<ImageData> getImages();

    void setImageLoadListener(ImageLoadListener listener);

    int getPagerPosition(int imageIndex);

    List<ImageData> getPageImages(int position);

    List<ImageData> getVisibleImages(int position);
}

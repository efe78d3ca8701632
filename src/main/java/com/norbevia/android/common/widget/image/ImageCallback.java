package com.norbevia.android.common.widget.image;

import android.graphics.Bitmap;

/**
 * Shows an image task's load in its loader view: the spinner while it loads, then the image, or
 * the placeholder when no image came.
 */
public class ImageCallback implements ImageListener {

    private final LoaderImageView view;

    public ImageCallback(LoaderImageView view) {
        this.view = view;
    }

    @Override
    public void onImageLoading() {
        view.showProgress();
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        view.showBitmap(bitmap);
    }

    @Override
    public void onImageFailed() {
        view.showPlaceholderImage();
    }
}

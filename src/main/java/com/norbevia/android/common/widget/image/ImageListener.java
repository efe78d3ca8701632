package com.norbevia.android.common.widget.image;

import android.graphics.Bitmap;

/**
 * Told by an image task of its load: when it starts, the image it loaded, or that it failed.
 */
public interface ImageListener {

    void onImageLoading();

    void onImageLoaded(Bitmap bitmap);

    void onImageFailed();
}

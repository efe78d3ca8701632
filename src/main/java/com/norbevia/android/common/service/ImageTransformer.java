package com.norbevia.android.common.service;

import android.graphics.Bitmap;
import android.net.Uri;

import com.norbevia.android.common.model.ImageTransformerParameters;

/**
 * Provides methods to transform image {@link Bitmap} to new one, with the specified parameters.
 */

public interface ImageTransformer {

    /**
     * Transforms image by applying parameters. If image is already transformed (cached) then use corresponding file.
     * 
     * @param imageToTransform
     *            - image to transform
     * @param parameters
     *            - {@link ImageTransformerParameters} object
     * @param keyToCache
     *            - {@link Uri} to the original image
     * @return new Bitmap, transformed according to {@link ImageTransformerParameters}.
     */
    Bitmap transform(Bitmap imageToTransform, ImageTransformerParameters parameters, Uri keyToCache);

}

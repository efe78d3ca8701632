package com.norbevia.android.common.service;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Defines methods required for downloading images.</p>
 * 
 */
public interface ImageDownloader {

    /**
     * Downloads image from URL and creates {@link Bitmap}.
     * 
     * @param urlString
     *            - URL of the image
     * @return image as {@link Bitmap}
     */
    Bitmap getImageAsBitmap(String urlString);

    /**
     * Downloads image from URL as a byte array.
     * 
     * @param urlString
     *            - URL of the image
     * @return image as byte array
     */
    byte[] getImageAsByteArray(String urlString);

    /**
     * Downloads image from URL and creates {@link Drawable}.
     * 
     * @param urlString
     *            - URL of the image
     * @return image as {@link Drawable}
     */
    Drawable getImageAsDrawable(String urlString);

    /**
     * Downloads image from URL into a file.
     * 
     * @param urlString
     *            - URL of the image
     * @param file
     *            - target file
     */
    void getImageAsFile(String urlString, File file);
}

package com.norbevia.android.common.widget.image;

import android.graphics.Bitmap;
import android.net.Uri;

import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.common.service.CachingImageDownloader;
import com.norbevia.android.modules.common.presenter.task.AsyncPresenterTask;

import java.io.File;

/**
 * Downloads an image from the first of its addresses that gives one (through the caching
 * downloader, in the given cache directory when it exists), scaled down to the parameters' maximum
 * size when both are set, and hands it to the listener.
 */
public class UriImageTask extends AsyncPresenterTask<Uri, Void, Bitmap> {

    private final ImageListener listener;
    private final File cacheDirectory;
    private final ImageTransformerParameters parameters;

    public UriImageTask(ImageListener listener, File cacheDirectory, ImageTransformerParameters parameters) {
        this.listener = listener;
        this.cacheDirectory = cacheDirectory;
        this.parameters = parameters;
    }

    @Override
    protected void onPreExecute() {
        listener.onImageLoading();
    }

    @Override
    protected Bitmap doInBackground(Uri... uris) {
        for (Uri uri : uris) {
            try {
                Bitmap bitmap = CachingImageDownloader.getInstance(cacheDirectory).getImageAsBitmap(uri.toString());
                if (bitmap != null) {
                    return fitToMaximum(bitmap, parameters);
                }
            } catch (OutOfMemoryError | RuntimeException e) {
                timber.log.Timber.w(e, "Image %s could not be loaded", uri);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            listener.onImageLoaded(bitmap);
        } else {
            listener.onImageFailed();
        }
    }

    /**
     * Scales the bitmap down, keeping its proportions, so that it fits the parameters' maximum
     * width and height; unchanged when either is unset or 0, or when it already fits.
     */
    static Bitmap fitToMaximum(Bitmap bitmap, ImageTransformerParameters parameters) {
        if (parameters == null || parameters.getMaxWidth() == null || parameters.getMaxHeight() == null
                || parameters.getMaxWidth() <= 0 || parameters.getMaxHeight() <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) parameters.getMaxWidth() / bitmap.getWidth(),
                (float) parameters.getMaxHeight() / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}

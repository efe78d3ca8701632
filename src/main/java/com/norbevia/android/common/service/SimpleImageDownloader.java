/*
 * Downloads the content behind a URL and turns it into a Bitmap, a Drawable, a byte array or a
 * file on disk. Each public method picks one processor and hands it, with an optional extra
 * argument, to the generic getImage, which owns the stream: it opens it, runs the processor,
 * closes it, and logs malformed-URL and I/O failures instead of throwing them. On any such failure
 * the caller gets null, or for files simply no file. The processors hold no fields, so the single
 * eager instance reuses them for every call.
 */
package com.norbevia.android.common.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Download files and images from the web.
 */
public final class SimpleImageDownloader implements ImageDownloader {

    private static final Logger LOG = LoggerFactory.getLogger(SimpleImageDownloader.class);
    private static final SimpleImageDownloader INSTANCE = new SimpleImageDownloader();

    /**
     * One processor per output type; none keeps state between calls, so one instance of each
     * serves all downloads.
     */
    private BitmapImageProcessor bitmapImageProcessor = new BitmapImageProcessor();
    private DrawableImageProcessor drawableImageProcessor = new DrawableImageProcessor();
    private ByteArrayImageProcessor byteArrayImageProcessor = new ByteArrayImageProcessor();
    private FileImageProcessor fileImageProcessor = new FileImageProcessor();

    /**
     * Chunk size for the copy loops in the file and byte-array processors.
     */
    private static final int BYTE_BUFFER_SIZE = 1024;

    private SimpleImageDownloader() {
    }

    public static SimpleImageDownloader getInstance() {
        return INSTANCE;
    }

    @Override
    public Bitmap getImageAsBitmap(final String urlString) {
        return getImage(urlString, null, bitmapImageProcessor);
    }

    @Override
    public Drawable getImageAsDrawable(String urlString) {
        return getImage(urlString, null, drawableImageProcessor);
    }

    @Override
    public byte[] getImageAsByteArray(final String urlString) {
        // A null stream means the download failed, which becomes a null array for the caller.
        ByteArrayOutputStream imageBaos = getImage(urlString, null, byteArrayImageProcessor);
        if (imageBaos != null) {
            return imageBaos.toByteArray();
        }

        return null;
    }

    @Override
    public void getImageAsFile(String urlString, File file) {
        // An existing file is never re-downloaded or overwritten; failures are only visible as the
        // file still being absent afterwards.
        if (!file.exists()) {
            getImage(urlString, file, fileImageProcessor);
        }
    }

    /**
     * Fetch image from given URL string and pass it to the given image processor.
     *
     * @param urlString
     *     image URL string
     * @param additionalParam
     *     parmater to pass to the image processor
     * @param callback
     *     if successful, it will executed to transform / cache binary image data
     * @return result of the image processor with successful operation, NULL if failed
     */
    private <T, V> T getImage(final String urlString, V additionalParam, final ImageProcessor<T, V> callback) {

        // The URL must be absolute and well formed; the processor receives the open stream and
        // must consume it before this method closes it.
        URL url;
        InputStream inputStream = null;
        T result = null;

        // MalformedURLException is a subclass of IOException, so it has to be caught first to get
        // its own log message.
        try {
            url = new URL(urlString);
            inputStream = url.openStream();
            result = callback.process(inputStream, additionalParam);
        } catch (MalformedURLException malformedUrlException) {
            LOG.error("URL invalid: " + urlString, malformedUrlException);
        } catch (IOException e) {
            LOG.error("Could not download image from " + urlString, e);
        } finally {
            // The stream is null when the URL constructor or openStream threw, so there is nothing
            // to close then.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOG.error("Error while closing InputStream", e);
                }
            }
        }

        // Null after any caught failure; also null after a successful file download, because that
        // processor returns Void.
        return result;
    }

    /**
     * Copies the stream into the given file and removes the file again if the copy does not
     * finish.
     */
    private static class FileImageProcessor implements ImageProcessor<Void, File> {

        @Override
        public Void process(InputStream is, File param) throws IOException {
            final FileOutputStream fos = new FileOutputStream(param);
            // Set only after the whole stream has been written, so an exception from read or write
            // leaves it false and triggers deletion below, which lets a later getImageAsFile retry
            // instead of skipping a truncated file.
            boolean complete = false;

            try {
                int length;
                final byte[] buffer = new byte[BYTE_BUFFER_SIZE];
                // read returns -1 at end of stream; a zero-length read just writes nothing and
                // loops again.
                while ((length = is.read(buffer)) > -1) {
                    fos.write(buffer, 0, length);
                }
                complete = true;
            } finally {
                // The nested finally deletes an incomplete file even when close itself throws.
                try {
                    fos.close();
                } finally {
                    if (!complete) {
                        param.delete();
                    }
                }
            }

            return null;
        }

    }

    /**
     * Buffers the whole response in memory before returning it.
     */
    private static class ByteArrayImageProcessor implements ImageProcessor<ByteArrayOutputStream, Void> {
        @Override
        public ByteArrayOutputStream process(InputStream is, Void param) throws IOException {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            final byte[] buffer = new byte[BYTE_BUFFER_SIZE];
            int length;
            while ((length = is.read(buffer)) > -1) {
                baos.write(buffer, 0, length);
            }

            return baos;
        }
    }

    private static class DrawableImageProcessor implements ImageProcessor<Drawable, Void> {
        @Override
        public Drawable process(InputStream is, Void param) {
            // The source name is null because none is needed; an undecodable stream yields a null
            // Drawable that is passed straight back.
            return Drawable.createFromStream(is, null);
        }
    }

    private static class BitmapImageProcessor implements ImageProcessor<Bitmap, Void> {
        @Override
        public Bitmap process(InputStream is, Void param) {
            // Returns null when the data cannot be decoded, and that null reaches the caller
            // unchanged.
            return BitmapFactory.decodeStream(is);
        }
    }

    // callback interface to wrap image processing operations
    private static interface ImageProcessor<T, V> {
        /**
         * T is the result type and V the extra argument type; an IOException thrown here is caught
         * and logged by getImage.
         */
        T process(InputStream is, V param) throws IOException;
    }

}

package com.norbevia.android.logic.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

/**
 * Where the hotels' pictures are kept on the device (one file a hotel, named by its id) and how
 * one is read.
 */
public final class HotelImageUtils {

    private HotelImageUtils() {
    }

    public static String getImageDirectory(Context context) {
        return new File(context.getFilesDir(), "hotel_images").getPath();
    }

    /**
     * The directory that pictures are cached in (one file a destination, named by its id), made
     * when missing, with a .nomedia file that keeps the media scanner out of it.
     *
     * @throws IOException when the directory or its .nomedia file can't be made
     */
    public static File getImageCacheDirectory(Context context) throws IOException {
        File directory = new File(context.getCacheDir(), "images");
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Can't make " + directory);
        }
        File noMedia = new File(directory, ".nomedia");
        if (!noMedia.exists() && !noMedia.createNewFile()) {
            throw new IOException("Can't make " + noMedia);
        }
        return directory;
    }

    public static String getImageExtension() {
        return ".jpg";
    }

    /**
     * The picture scaled down (by powers of two) to about the given size.
     *
     * @throws IOException when there is no such picture or it can't be read
     */
    public static Bitmap loadBitmap(String filePath, int width, int height) throws IOException {
        if (!new File(filePath).isFile()) {
            throw new IOException("No image at " + filePath);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= width && bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            throw new IOException("Unreadable image at " + filePath);
        }
        return bitmap;
    }
}

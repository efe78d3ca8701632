/*
 * Serves images by URL through a per-directory disk cache. When the cache directory exists, each
 * image is downloaded once into a file named by CacheUtil, and later reads decode that file;
 * otherwise every request goes straight to SimpleImageDownloader. Instances are shared per cache
 * directory through a synchronized map. Downloads land in a temporary file that is renamed into
 * place only after the download returns.
 */
package com.norbevia.android.common.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.norbevia.android.common.service.util.CacheUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Encapsulated caching of images.</p>
 * 
 */
public final class CachingImageDownloader implements ImageDownloader {

    private static final Logger LOG = LoggerFactory.getLogger(CachingImageDownloader.class);

    private static final int BYTE_BUFFER_SIZE = 1024;

    /**
     * Keyed by the cache directory's absolute path, with the empty string standing for a null
     * directory. Entries are only ever added.
     */
    private static final Map<String, CachingImageDownloader> INSTANCE_MAP = new HashMap<String, CachingImageDownloader>();

    private final File cacheDir;

    private CachingImageDownloader(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized CachingImageDownloader getInstance(File cacheDir) {
        // Two File objects for the same path share one instance. A null directory gets its own
        // instance, whose reads always fall through to SimpleImageDownloader.
        if (cacheDir == null && INSTANCE_MAP.containsKey("")) {
            return INSTANCE_MAP.get("");
        } else if (cacheDir != null && INSTANCE_MAP.containsKey(cacheDir.getAbsolutePath())) {
            return INSTANCE_MAP.get(cacheDir.getAbsolutePath());
        } else {
            CachingImageDownloader instance = new CachingImageDownloader(cacheDir);
            INSTANCE_MAP.put(cacheDir == null ? "" : cacheDir.getAbsolutePath(), instance);
            return instance;
        }
    }

    @Override
    public Bitmap getImageAsBitmap(String urlString) {
        Bitmap result = null;

        if (cacheDir != null && cacheDir.exists()) {
            File cacheFile = getCachedImage(urlString);

            // The cache file is missing here only when no file ended up in place after the
            // download attempt, and null is returned then.
            if (cacheFile.exists()) {
                result = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
            }
        } else {
            result = SimpleImageDownloader.getInstance().getImageAsBitmap(urlString);
        }

        return result;
    }

    @Override
    public Drawable getImageAsDrawable(String urlString) {
        Drawable result = null;

        if (cacheDir != null && cacheDir.exists()) {
            File cacheFile = getCachedImage(urlString);

            if (cacheFile.exists()) {
                result = Drawable.createFromPath(cacheFile.getAbsolutePath());
            }
        } else {
            result = SimpleImageDownloader.getInstance().getImageAsDrawable(urlString);
        }

        return result;
    }

    @Override
    public byte[] getImageAsByteArray(String urlString) {
        byte[] result = null;

        if (cacheDir != null && cacheDir.exists()) {
            File cacheFile = getCachedImage(urlString);

            if (cacheFile.exists()) {
                try {
                    result = toByteArray(cacheFile);
                } catch (IOException e) {
                    LOG.error("Could not read image from " + cacheFile, e);
                }
            }
        } else {
            result = SimpleImageDownloader.getInstance().getImageAsByteArray(urlString);
        }

        return result;
    }

    @Override
    public void getImageAsFile(String urlString, File file) {
        // delegating to plain downloader. file is not cached.
        SimpleImageDownloader.getInstance().getImageAsFile(urlString, file);
    }

    private File getCachedImage(String urlString) {
        File cacheFile = CacheUtil.getCacheFile(cacheDir, urlString);

        if (!cacheFile.exists()) {
            LOG.debug("Image download started: " + urlString);
            boolean success = false;
            // The temporary file gets a random UUID name in the cache directory itself, so
            // concurrent downloads of one URL do not write to the same file and the rename stays
            // within one directory.
            File tmpFile = new File(cacheDir, UUID.randomUUID().toString());
            SimpleImageDownloader.getInstance().getImageAsFile(urlString, tmpFile);

            if (tmpFile.exists()) {
                // Rechecked because another thread or process may have stored the same URL while
                // this download ran. The file already in place is kept and this copy is deleted
                // below.
                if (!cacheFile.exists()) {
                    success = tmpFile.renameTo(cacheFile);
                }
                // Invoke manual delete if rename was unsuccessful and tmp file still exists
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }

                // success is also false when renameTo itself fails, so this message covers both
                // cases.
                if (!success) {
                    LOG.debug("Image has been cached in parallel: " + urlString);
                }
            } else {
                LOG.debug("Could not cache image: " + urlString);
            }
        } else {
            LOG.debug("Image already cached: " + urlString);
        }

        // Returned whether or not it exists; callers check exists() before reading it.
        return cacheFile;
    }

    private byte[] toByteArray(File cacheFile) throws IOException {
        FileInputStream fis = new FileInputStream(cacheFile);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[BYTE_BUFFER_SIZE];
            int length = 0;

            // Reads 1024-byte chunks until read returns -1. For a 2500-byte file that is 1024,
            // 1024 and 452 bytes.
            while ((length = fis.read(buffer)) > -1) {
                baos.write(buffer, 0, length);
            }

        } finally {
            // Closing in finally releases the file handle even when a read throws. The IOException
            // still reaches getImageAsByteArray, which logs it and returns null.
            fis.close();
        }

        return baos.toByteArray();
    }

}

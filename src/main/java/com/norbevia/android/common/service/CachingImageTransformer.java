/*
 * Caches transformed bitmaps on disk. Each result from SimpleImageTransformer is written as PNG
 * under a name CacheUtil derives from the source URI and the transform parameters, and later
 * requests with the same pair decode that file instead of transforming again. As with the image
 * downloader, instances are shared per cache directory and writes go through a uniquely named
 * temporary file that is renamed into place. Without an existing cache directory, transform skips
 * the cache entirely.
 */
package com.norbevia.android.common.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.common.service.util.CacheUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Encapsulated transformation and caching of Image {@link Bitmap}.
 */
public final class CachingImageTransformer implements ImageTransformer {

    private static final int COMPRESS_VALUE = 90;

    private static final Logger LOG = LoggerFactory.getLogger(CachingImageTransformer.class);

    private static final Map<String, CachingImageTransformer> INSTANCE_MAP = new HashMap<String, CachingImageTransformer>();

    private final File cacheDir;

    private final Context context;

    private CachingImageTransformer(File cacheDir, Context context) {
        this.cacheDir = cacheDir;
        this.context = context;
    }

    /**
     * Only the instance created first for a directory keeps its context. Later calls for the same
     * directory return that instance, and the context they pass is not used.
     */
    public static synchronized CachingImageTransformer getInstance(File cacheDir, Context context) {
        if (cacheDir == null && INSTANCE_MAP.containsKey("")) {
            return INSTANCE_MAP.get("");
        } else if (cacheDir != null && INSTANCE_MAP.containsKey(cacheDir.getAbsolutePath())) {
            return INSTANCE_MAP.get(cacheDir.getAbsolutePath());
        } else {
            CachingImageTransformer instance = new CachingImageTransformer(cacheDir, context);
            INSTANCE_MAP.put(cacheDir == null ? "" : cacheDir.getAbsolutePath(), instance);
            return instance;
        }
    }

    @Override
    public Bitmap transform(Bitmap imageToTransform, ImageTransformerParameters parameters, Uri uri) {
        Bitmap result = null;

        if (cacheDir != null && cacheDir.exists()) {
            // The cache name comes from the URI and the parameters only. A different bitmap passed
            // with the same pair therefore gets the earlier cached result.
            File cacheFile = getCachedTransformedImage(imageToTransform, uri, parameters);

            if (cacheFile.exists()) {
                result = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
            }
        } else {
            result = SimpleImageTransformer.getInstance(context).transform(imageToTransform, parameters, uri);
        }

        return result;
    }

    /**
     * Transform image and store it to cache.
     * 
     * @param imageToTransform
     *            image to transform
     * @param parameters
     *            image transform parameters
     * @param uri
     *            - uri to the original image
     * @return - File - transform result
     */
    public File transformToCache(Bitmap imageToTransform, ImageTransformerParameters parameters, Uri uri) {

        // Unlike transform, this does not check that the cache directory exists. The returned file
        // may be absent if the transform or the write failed.
        return getCachedTransformedImage(imageToTransform, uri, parameters);
    }

    private File getCachedTransformedImage(Bitmap imageToTransform, Uri uri, ImageTransformerParameters parameters) {
        File cacheFile = new File(cacheDir, CacheUtil.getImageTransformCacheFileNameFromUrl(uri, parameters));

        if (!cacheFile.exists()) {
            boolean success = false;
            File tmpFile = new File(cacheDir, UUID.randomUUID().toString());

            // A null transform result writes nothing, so the temporary file stays absent and the
            // miss is only logged.
            Bitmap result = SimpleImageTransformer.getInstance(context).transform(imageToTransform, parameters, uri);
            if (result != null) {
                try (FileOutputStream out = new FileOutputStream(tmpFile)) {
                    // PNG is lossless, so Android ignores the quality value 90 here.
                    result.compress(Bitmap.CompressFormat.PNG, COMPRESS_VALUE, out);
                } catch (IOException e) {
                    LOG.error("Could not write to temp file: " + tmpFile.getAbsolutePath());
                }
            }

            if (tmpFile.exists()) {
                // Rechecked because a parallel request may have stored the same entry in the
                // meantime. That earlier file wins, and this copy is deleted below.
                if (!cacheFile.exists()) {
                    success = tmpFile.renameTo(cacheFile);
                }
                // Invoke manual delete if rename was unsuccessful and tmp file still exists
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }

                if (!success) {
                    LOG.debug("Transformed image has been cached in parallel: " + cacheFile.getAbsolutePath());
                }
            } else {
                LOG.debug("Could not cache transformed image: " + cacheFile.getAbsolutePath());
            }
        } else {
            LOG.debug("Transformed image already cached: " + cacheFile.getAbsolutePath());
        }

        return cacheFile;
    }
}

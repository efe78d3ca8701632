/*
 * Implements the Fresco image pipeline's cache listener by turning every event into one verbose
 * Timber line. No counters are kept and the registered caches are ignored, so the tracker holds no
 * state and can be shared.
 */
package com.norbevia.android.presentation.common.app.image;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.ImageCacheStatsTracker;
import com.facebook.imagepipeline.cache.MemoryCache;

/**
 * Logs the image pipeline's cache hits and misses (verbose).
 */
public class AppImageCacheStatsTracker implements ImageCacheStatsTracker {

    /**
     * Every callback funnels through here. For example, a disk miss becomes "Image disk cache
     * miss: " followed by the key's string form.
     */
    private void log(String cache, String event, CacheKey cacheKey) {
        timber.log.Timber.v("Image %s cache %s: %s", cache, event, cacheKey);
    }

    @Override
    public void onBitmapCachePut(CacheKey cacheKey) {
        log("bitmap", "put", cacheKey);
    }

    @Override
    public void onBitmapCacheHit(CacheKey cacheKey) {
        log("bitmap", "hit", cacheKey);
    }

    @Override
    public void onBitmapCacheMiss(CacheKey cacheKey) {
        log("bitmap", "miss", cacheKey);
    }

    @Override
    public void onMemoryCachePut(CacheKey cacheKey) {
        log("memory", "put", cacheKey);
    }

    @Override
    public void onMemoryCacheHit(CacheKey cacheKey) {
        log("memory", "hit", cacheKey);
    }

    @Override
    public void onMemoryCacheMiss(CacheKey cacheKey) {
        log("memory", "miss", cacheKey);
    }

    @Override
    public void onStagingAreaHit(CacheKey cacheKey) {
        log("staging area", "hit", cacheKey);
    }

    @Override
    public void onStagingAreaMiss(CacheKey cacheKey) {
        log("staging area", "miss", cacheKey);
    }

    @Override
    public void onDiskCacheHit(CacheKey cacheKey) {
        log("disk", "hit", cacheKey);
    }

    @Override
    public void onDiskCacheMiss(CacheKey cacheKey) {
        log("disk", "miss", cacheKey);
    }

    /**
     * A failed disk read is logged as "read failure", apart from an ordinary miss, so the two can
     * be told apart in the log.
     */
    @Override
    public void onDiskCacheGetFail(CacheKey cacheKey) {
        log("disk", "read failure", cacheKey);
    }

    @Override
    public void onDiskCachePut(CacheKey cacheKey) {
        log("disk", "put", cacheKey);
    }

    /**
     * The cache instance is not stored, so this tracker cannot report cache sizes.
     */
    @Override
    public void registerBitmapMemoryCache(MemoryCache<?, ?> bitmapMemoryCache) {
        // the caches are only logged
    }

    @Override
    public void registerEncodedMemoryCache(MemoryCache<?, ?> encodedMemoryCache) {
        // the caches are only logged
    }
}

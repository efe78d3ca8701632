package com.norbevia.android.common.h;

/**
 * Folds hash codes into a small id range.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /**
     * Folds the upper half of the hash onto the lower half and keeps 16 bits, so the result lies in
     * 0..65535 and a sum of two results still fits an int. Different hashes may give the same value.
     */
    public static int reduceHash(int hash) {
        return (hash ^ (hash >>> 16)) & 0xFFFF;
    }
}

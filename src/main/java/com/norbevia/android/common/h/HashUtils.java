package com.norbevia.android.common.h;

/**
 * Folds hash codes into a small id range.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /**
     * Keeps the low 30 bits of the hash: the result is never negative, and the sum of two results
     * (the room's ETP id adds those of its two codes) still fits a positive int. Hashes that differ
     * only in their two top bits give the same value.
     */
    public static int reduceHash(int hash) {
        return hash & 0x3FFFFFFF;
    }
}

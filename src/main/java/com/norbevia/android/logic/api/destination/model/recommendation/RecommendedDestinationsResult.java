/*
 * Mutable, Serializable holder for a list of RecommendedDestination entries together with a result
 * string, a flag telling whether the data came from a cache, and a cache timestamp. All three
 * constructors end in the four-argument one, and equals, hashCode and toString cover all four
 * fields. As a result, two results holding equal lists but different timestamps or cache flags
 * compare unequal.
 */
package com.norbevia.android.logic.api.destination.model.recommendation;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendedDestinationsResult implements Serializable {
    private String result;
    private List<RecommendedDestination> recommendedDestinations;
    /**
     * Exposed as isFromCache() and setFromCache(), the usual naming for a boolean property.
     */
    private boolean isFromCache;
    private long cacheTimestamp;

    public RecommendedDestinationsResult(String result, List<RecommendedDestination> recommendedDestinations, boolean isFromCache, long cacheTimestamp) {
        this.result = result;
        this.recommendedDestinations = recommendedDestinations;
        this.isFromCache = isFromCache;
        this.cacheTimestamp = cacheTimestamp;
    }

    // Each bit set in defaultsMask replaces the matching argument with its default (null, false or 0).
    public RecommendedDestinationsResult(String result, List<RecommendedDestination> recommendedDestinations, boolean isFromCache, long cacheTimestamp, int defaultsMask, DefaultConstructorMarker marker) {
        // The list test is written the other way round but means the same: bit 0x02 set gives
        // null. Example: defaultsMask 0x0C forces isFromCache to false and cacheTimestamp to 0
        // while result and the list pass through; the marker is not read.
        this((defaultsMask & 1) != 0 ? null : result, (defaultsMask & 2) == 0 ? recommendedDestinations : null, (defaultsMask & 4) != 0 ? false : isFromCache, (defaultsMask & 8) != 0 ? 0L : cacheTimestamp);
    }

    public RecommendedDestinationsResult() {
        // An instance built this way reports isFromCache false and cacheTimestamp 0.
        this(null, null, false, 0L);
    }

    public long getCacheTimestamp() {
        return cacheTimestamp;
    }

    public List<RecommendedDestination> getRecommendedDestinations() {
        return recommendedDestinations;
    }

    public String getResult() {
        return result;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        this.cacheTimestamp = cacheTimestamp;
    }

    public void setFromCache(boolean isFromCache) {
        this.isFromCache = isFromCache;
    }

    public void setRecommendedDestinations(List<RecommendedDestination> recommendedDestinations) {
        this.recommendedDestinations = recommendedDestinations;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecommendedDestinationsResult)) {
            return false;
        }
        RecommendedDestinationsResult recommendedDestinationsResult = (RecommendedDestinationsResult) other;
        if (!Intrinsics.areEqual(this.result, recommendedDestinationsResult.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recommendedDestinations, recommendedDestinationsResult.recommendedDestinations)) {
            return false;
        }
        // Primitive fields are compared directly, with no null case.
        if (this.isFromCache != recommendedDestinationsResult.isFromCache) {
            return false;
        }
        return this.cacheTimestamp == recommendedDestinationsResult.cacheTimestamp;
    }

    @Override
    public int hashCode() {
        int resultHash;
        String result = this.result;
        // Starts at 0 so a null list contributes nothing.
        int destinationsHash = 0;
        if (result == null) {
            resultHash = 0;
        } else {
            resultHash = result.hashCode();
        }
        int hashAfterResult = resultHash * 31;
        List<RecommendedDestination> recommendedDestinations = this.recommendedDestinations;
        if (recommendedDestinations != null) {
            destinationsHash = recommendedDestinations.hashCode();
        }
        int hashAfterDestinations = (hashAfterResult + destinationsHash) * 31;
        boolean fromCache = this.isFromCache;
        // Ends as 1 when isFromCache is true and 0 when false, because the branch overwrites the 1
        // only in the false case.
        int fromCacheHash = 1;
        if (!fromCache) {
            fromCacheHash = fromCache ? 1 : 0;
        }
        // Example: null result and list, isFromCache true, cacheTimestamp 0: the hash stays 0
        // through the list step, becomes (0+1)*31 = 31 after the flag, then adds Long.hashCode(0)
        // = 0, returning 31.
        return ((hashAfterDestinations + fromCacheHash) * 31) + Long.hashCode(this.cacheTimestamp);
    }

    public String toString() {
        // Prints all four fields in constructor order.
        return "RecommendedDestinationsResult(result=" + this.result + ", recommendedDestinations=" + this.recommendedDestinations + ", isFromCache=" + this.isFromCache + ", cacheTimestamp=" + this.cacheTimestamp + ')';
    }

}

/*
 * Service response that carries a rewards snapshot, plus whether it came from a cache and that
 * cache's timestamp.
 */
package com.norbevia.android.modules.loyalty.model;

import com.norbevia.android.modules.common.model.response.ResponseErrors;
import com.norbevia.android.modules.common.model.response.ServiceResponse;

public class HotelsRewardsResult extends ServiceResponse<HotelsRewardsRemoteResult, ResponseErrors> {

    private boolean fromCache;
    private long cacheTimestamp;

    @Override
    public boolean isFailed() {
        // A response with no payload also counts as failed, so once isFailed returns false,
        // getResult is not null.
        return super.isFailed() || getResult() == null;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public long getCacheTimestamp() {
        return cacheTimestamp;
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        this.cacheTimestamp = cacheTimestamp;
    }
}

/*
 * Destination search result that adds a result string, a from-cache flag and a cache timestamp to
 * the inherited destination fields. Equality still comes from Destination, so these three fields
 * never affect equals or hashCode.
 */
package com.norbevia.android.modules.destination.model.search;

import com.norbevia.android.modules.destination.model.common.Destination;

public class DestinationSearchResult extends Destination {

    private String result;

    private boolean fromCache;
    
    private long cacheTimestamp;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean getFromCache() {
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

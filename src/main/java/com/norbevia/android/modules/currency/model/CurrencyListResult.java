package com.norbevia.android.modules.currency.model;

import com.norbevia.android.modules.common.model.response.ResponseErrors;
import com.norbevia.android.modules.common.model.response.ServiceResponse;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.LinkedHashMap;

/**
 * Result maps each key to a value; the LinkedHashMap keeps entries in the order they were
 * inserted.
 */
public class CurrencyListResult extends ServiceResponse<LinkedHashMap<String, String>, ResponseErrors> {

    /**
     * Defines whether the result was fetched from cache or not
     */
    private boolean fromCache;

    /**
     * Counts an empty result as a failure even when the base response reports none, so callers
     * never receive an empty list as a success.
     */
    @Override
    public boolean isFailed() {
        return super.isFailed() || ObjectUtils.isEmpty(getResult());
    }

    /**
     * @return true if the result was fetched from cache, false otherwise
     */
    public boolean getFromCache() {
        return fromCache;
    }

    /**
     * @param fromCache
     *            should be true if the result was fetched from cache
     */
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

}

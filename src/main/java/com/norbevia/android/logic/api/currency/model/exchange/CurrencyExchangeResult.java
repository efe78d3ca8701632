package com.norbevia.android.logic.api.currency.model.exchange;

import java.io.Serializable;
import java.util.Map;

/**
 * Exchange rates against a base currency, by currency code, and whether they came from the cache
 * (with the time they were cached).
 */
public class CurrencyExchangeResult implements Serializable {

    private final String baseCurrency;
    private final Map<String, CurrencyQuote> quotes;
    private final boolean fromCache;
    private final long cacheTimestamp;

    public CurrencyExchangeResult(String baseCurrency, Map<String, CurrencyQuote> quotes, boolean fromCache, long cacheTimestamp) {
        this.baseCurrency = baseCurrency;
        this.quotes = quotes;
        this.fromCache = fromCache;
        this.cacheTimestamp = cacheTimestamp;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public Map<String, CurrencyQuote> getQuotes() {
        return quotes;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public long getCacheTimestamp() {
        return cacheTimestamp;
    }
}

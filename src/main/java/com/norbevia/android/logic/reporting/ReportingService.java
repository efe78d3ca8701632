package com.norbevia.android.logic.reporting;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the keys reported with crashes and logs each report.
 */
public class ReportingService {

    private final Map<String, String> values = new LinkedHashMap<>();

    public void init(String config) {
        values.put("Config", config);
    }

    public void report(String key, String value) {
        values.put(key, value);
        timber.log.Timber.i("%s: %s", key, value);
    }

    public void reportFlag(String key, boolean value) {
        report(key, String.valueOf(value));
    }

    public void logException(Throwable throwable) {
        timber.log.Timber.w(throwable, "Reported %s", values);
    }

    public Map<String, String> getValues() {
        return values;
    }
}

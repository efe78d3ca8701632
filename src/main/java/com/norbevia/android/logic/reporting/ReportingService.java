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

    /**
     * Logged straight to the device log: this is where the crash-reporting tree sends Timber's
     * warnings, so logging through Timber here would come back.
     */
    public void logException(Throwable throwable) {
        android.util.Log.w("ReportingService", "Reported " + values, throwable);
    }

    public Map<String, String> getValues() {
        return values;
    }
}

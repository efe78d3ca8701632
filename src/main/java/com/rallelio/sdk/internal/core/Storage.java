package com.rallelio.sdk.internal.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallelio.sdk.internal.models.Configuration;

/**
 * What the SDK keeps between runs: its configuration, an exception waiting to be reported and
 * the time of the last report (0 while nothing was reported).
 */
public class Storage {
    private static final String PREFERENCES = "com.rallelio.sdk";
    private static final String KEY_EXCEPTION = "exception";
    private static final String KEY_EXCEPTION_TIME = "exception_time";

    private final SharedPreferences mPreferences;
    private Configuration mConfiguration;

    public Storage(final Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The configuration last received, or null before one was. */
    public Configuration getConfiguration() {
        return mConfiguration;
    }

    public void setConfiguration(final Configuration configuration) {
        mConfiguration = configuration;
    }

    public void storeException(final String exception) {
        mPreferences.edit().putString(KEY_EXCEPTION, exception).apply();
    }

    public String getException() {
        return mPreferences.getString(KEY_EXCEPTION, null);
    }

    public void clearException() {
        mPreferences.edit().remove(KEY_EXCEPTION).apply();
    }

    /** Records now as the time of the last report. */
    public void markDidRemoteLog() {
        mPreferences.edit().putLong(KEY_EXCEPTION_TIME, System.currentTimeMillis()).apply();
    }

    /** The time of the last report in milliseconds, 0 while nothing was reported. */
    public long getExceptionTime() {
        return mPreferences.getLong(KEY_EXCEPTION_TIME, 0);
    }
}

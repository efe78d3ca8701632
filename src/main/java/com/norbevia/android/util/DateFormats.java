package com.norbevia.android.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date formats of the screens: a pattern given by a translation (with a fallback when the
 * translation's pattern is not a valid one), the device's own date format, and how old cached data
 * is ("5 minutes ago").
 */
public final class DateFormats {

    private DateFormats() {
    }

    /**
     * The pattern in the device's language; the fallback pattern when it is empty or not a valid
     * pattern.
     */
    public static DateFormat createDateFormat(String pattern, String fallbackPattern) {
        if (pattern != null && !pattern.isEmpty()) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault());
            } catch (IllegalArgumentException e) {
                // A translated pattern that SimpleDateFormat rejects: the fallback below.
            }
        }
        return new SimpleDateFormat(fallbackPattern, Locale.getDefault());
    }

    /**
     * The device's short date format, as its settings give it.
     */
    public static DateFormat getDateFormat(Context context) {
        return android.text.format.DateFormat.getDateFormat(context);
    }

    /**
     * How long ago something was stored, from its age in milliseconds: "5 minutes ago".
     */
    public static String formatElapsedTime(Context context, long ageMillis) {
        long now = System.currentTimeMillis();
        return DateUtils.getRelativeTimeSpanString(now - ageMillis, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * The age of cached data, as formatElapsedTime tells it.
     */
    public static String formatCacheAge(Context context, long cacheAge) {
        return formatElapsedTime(context, cacheAge);
    }
}

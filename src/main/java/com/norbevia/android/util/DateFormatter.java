package com.norbevia.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helpers for service parameters, JSON dates and date labels.
 */
public final class DateFormatter {

    private static final String SERVICE_DATE_PATTERN = "yyyy-MM-dd";

    private DateFormatter() {
    }

    public static Date now() {
        return new Date();
    }

    /**
     * The date as yyyy-MM-dd; a null date gives the fallback date instead.
     */
    public static String format(Date fallback, Date date) {
        return new SimpleDateFormat(SERVICE_DATE_PATTERN, Locale.US).format(date != null ? date : fallback);
    }

    /**
     * A format for the localized pattern, or for the fallback pattern when the localized one is
     * not a valid pattern.
     */
    public static SimpleDateFormat createDateFormat(String pattern, String fallbackPattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault());
        } catch (IllegalArgumentException e) {
            return new SimpleDateFormat(fallbackPattern, Locale.getDefault());
        }
    }

    /**
     * The text without surrounding white space, ready to be parsed by the format.
     */
    public static String normalize(SimpleDateFormat format, String text) {
        return text == null ? null : text.trim();
    }
}

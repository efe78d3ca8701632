package com.norbevia.android.presentation.common.formatter;

import java.util.Locale;

/**
 * Writes a numeric guest rating as text, with one decimal.
 */
public class RatingFormatter {

    public String format(float rating) {
        return String.format(Locale.getDefault(), "%.1f", rating);
    }
}

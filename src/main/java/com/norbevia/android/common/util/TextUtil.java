package com.norbevia.android.common.util;

import java.text.NumberFormat;

/**
 * Texts shown for values.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * A guest rating with one fraction digit in the default locale (3.86 gives "3.9"). A missing
     * rating, or one of zero unless showZero, gives null, which the rating views show as "no rating".
     */
    public static String formatRating(Double rating, boolean showZero) {
        if (rating == null || (!showZero && rating.doubleValue() <= 0d)) {
            return null;
        }
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumFractionDigits(1);
        numberFormat.setMaximumFractionDigits(1);
        return numberFormat.format(rating.doubleValue());
    }
}

package com.norbevia.android.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formats numbers for display in the device's locale.
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    /**
     * The number with at least minimumIntegerDigits digits before the decimal point (padded with
     * zeros: a day 5 with 2 gives "05") and exactly fractionDigits after it, without grouping.
     */
    public static String format(double number, int minimumIntegerDigits, int fractionDigits) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setGroupingUsed(false);
        format.setMinimumIntegerDigits(minimumIntegerDigits);
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(number);
    }
}

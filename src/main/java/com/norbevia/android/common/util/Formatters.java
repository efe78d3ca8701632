package com.norbevia.android.common.util;

import android.text.Html;

import java.util.Locale;

/**
 * Texts of values shown on screens.
 */
public final class Formatters {

    private static final float MAX_GUEST_RATING = 5.0F;

    private Formatters() {
    }

    /**
     * The guest rating with one decimal ("4.2"), out of five when withMaximum ("4.2/5"); no
     * rating gives an empty text.
     */
    public static String formatGuestRating(Float guestRating, boolean withMaximum) {
        if (guestRating == null) {
            return "";
        }
        String rating = String.format(Locale.US, "%.1f", guestRating);
        return withMaximum ? rating + "/" + String.format(Locale.US, "%.0f", MAX_GUEST_RATING) : rating;
    }

    /**
     * The styled text of an HTML fragment; none gives an empty text.
     */
    public static CharSequence formatHtml(String html) {
        return html == null ? "" : Html.fromHtml(html);
    }
}

package com.norbevia.android.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Shows fragments of the site's HTML in a web view: the base address their relative links resolve
 * against, and a whole page around a fragment.
 */
public final class HtmlUtils {

    private HtmlUtils() {
    }

    /**
     * The mobile site's address (the configuration's MOBILE_SITE_URL).
     */
    public static String getBaseUrl() {
        return UrlProvider.getBaseUrl();
    }

    /**
     * A UTF-8 page whose body holds the fragment, its text in the given colour resource, e.g.
     * "&lt;p&gt;Hi&lt;/p&gt;" in #333333 gives
     * "&lt;html&gt;&lt;head&gt;&lt;meta charset="utf-8"&gt;&lt;/head&gt;&lt;body style="color:#333333"&gt;&lt;p&gt;Hi&lt;/p&gt;&lt;/body&gt;&lt;/html&gt;".
     */
    public static String buildHtml(Context context, int colorResId, String body) {
        String color = String.format(Locale.US, "#%06X", 0xFFFFFF & ContextCompat.getColor(context, colorResId));
        return "<html><head><meta charset=\"utf-8\"></head><body style=\"color:" + color + "\">" + body
                + "</body></html>";
    }
}

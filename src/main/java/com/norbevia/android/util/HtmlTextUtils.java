package com.norbevia.android.util;

import android.text.Html;

/**
 * Text out of HTML: tags dropped, entities decoded; null gives an empty text.
 */
public final class HtmlTextUtils {

    private HtmlTextUtils() {
    }

    public static String toText(String html) {
        return html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}

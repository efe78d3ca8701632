package com.norbevia.android.util;

import android.text.Html;
import android.text.TextUtils;

import java.util.List;

/**
 * Text out of HTML: tags dropped, entities decoded; null gives an empty text.
 */
public final class HtmlTextUtils {

    private HtmlTextUtils() {
    }

    public static String toText(String html) {
        return html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /**
     * The parts with the separator between them, e.g. ["a", "b"] and "," give "a,b".
     */
    public static String join(List<String> parts, String separator) {
        return TextUtils.join(separator, parts);
    }
}

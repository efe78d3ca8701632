package com.norbevia.logic.common.remote.util;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Util to deal with cookie headers.
 *
 */
public final class CookieBuilderUtil {

    private CookieBuilderUtil() {
        super();
    }

    /**
     * Build string for cookie header according to pattern: '*; *; *; ...; *'
     * 
     * @param cookies
     *            headers with cookie key
     * 
     * @return cookie header string
     */
    public static String build(Map<String, List<String>> cookies) {
        StringBuilder builder = new StringBuilder();
        Collection<List<String>> values = cookies.values();

        // All values under all keys are joined, whatever the key name, in the map's iteration
        // order. For example, {"Cookie": ["a=1", "b=2"]} gives "a=1; b=2". An empty map gives "".
        for (List<String> cookieList : values) {
            for (String cookie : cookieList) {
                // The separator goes only between entries, never leading or trailing.
                if (builder.length() != 0) {
                    builder.append("; ");
                }
                builder.append(cookie);
            }
        }

        return builder.toString();
    }
}

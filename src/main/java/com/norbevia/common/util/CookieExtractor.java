/*
 * Reads one named cookie's value from the cookies a CookieHandler would send to a URI. getCookie
 * asks the handler for request headers, and findCookieInformation then scans every header named
 * cookie in any letter case, splitting each value on semicolons and matching pair names without
 * regard to case. CookieNames holds the known cookie names, and getGuidCookie is a shortcut for
 * the guid one.
 */
package com.norbevia.common.util;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Utility class to find a cookie value object in an URI.
 * 
 */
public final class CookieExtractor {
    private static final String COOKIE = "cookie";
    private static final String COOKIE_NAME_VALUE_SEPARATOR = "=";
    private static final String COOKIE_DELIMITER = ";";

    /**
     * Maps each constant to the cookie name as it appears in the header, e.g. SESSION_ID to
     * "SESSID".
     */
    public enum CookieNames {
        GUID("guid"), SESSION_ID("SESSID");

        private final String name;

        private CookieNames(final String type) {
            this.name = type;
        }

        public String getName() {
            return name;
        }
    }

    // static utility method class - constuctor is private and never used
    private CookieExtractor() {
    }

    public static String getCookie(final URI uriToConnectTo, final String cookisName, final CookieHandler cookieHandler)
            throws IOException {
        // An empty request-header map is passed, so the result holds only what the handler itself
        // stores for the URI.
        final Map<String, List<String>> headers = cookieHandler.get(uriToConnectTo, Collections.<String, List<String>>emptyMap());
        return findCookieInformation(cookisName, headers);
    }

    /**
     * Returns null when no header matches. The break leaves only the current cookie string, so if
     * several strings hold the name, the match in the last one scanned wins.
     */
    private static String findCookieInformation(final String cookieToLookfor, final Map<String, List<String>> headers) {
        String value = null;
        // Header names are case-insensitive: java.net.CookieManager answers "Cookie".
        for (final Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (!COOKIE.equalsIgnoreCase(header.getKey())) {
                continue;
            }
            for (final String cookies : header.getValue()) {
                for (final String cookieNameValuePair : cookies.split(COOKIE_DELIMITER)) {
                    // Split at the first "=" only, so a value may hold "=", e.g. "guid=a=b"
                    // gives "a=b".
                    final String[] cookieNameValue = cookieNameValuePair.trim().split(COOKIE_NAME_VALUE_SEPARATOR, 2);
                    // Pairs with no "=" or an empty value are skipped, so "guid=; guid=x" yields
                    // "x".
                    if (cookieNameValue.length > 1 && !cookieNameValue[1].isEmpty()
                            && cookieNameValue[0].equalsIgnoreCase(cookieToLookfor)) {
                        // Quotes are removed anywhere in the value and the rest trimmed: "\"abc\""
                        // gives abc.
                        value = cookieNameValue[1].replace("\"", "").trim();
                        break;
                    }
                }
            }
        }

        return value;
    }

    public static String getGuidCookie(final URI uriToConnectTo, final CookieHandler cookieHandler) throws IOException {
        return getCookie(uriToConnectTo, CookieNames.GUID.getName(), cookieHandler);
    }
}

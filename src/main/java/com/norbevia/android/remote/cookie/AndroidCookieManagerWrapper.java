/*
 * Connects java.net cookie handling to the Android CookieManager store, which WebViews also use.
 * put splits each Set-Cookie value into attribute pairs, picks the domain to file it under, and
 * hands the whole header string to CookieManager. get reads back the cookies the store holds for
 * the request host and returns them as one cookie header.
 */
package com.norbevia.android.remote.cookie;

import android.webkit.CookieManager;

import com.norbevia.logic.common.builder.CookieDomainBuilder;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * {@link CookieHandler} that stores and reads cookies through the Android {@link CookieManager}.
 */
public class AndroidCookieManagerWrapper extends CookieHandler {

    private static final String SET_COOKIE = "set-cookie";

    private static final String COOKIE = "cookie";

    private static final String COOKIE_VALUE_DELIMITER = ";";
    
    private static final String COOKIE_NAME_VALUE_SEPARATOR = "=";

    private static final String DOMAIN_PARAMETER = "domain";
    
    private String extractCookieDomain(Map<String, String> cookie, URI uri) {
        String domain = extractCookieParameter(cookie, DOMAIN_PARAMETER);
        String host = uri.getHost();
        if (domain != null && !domainMatches(domain, host)) {
            domain = null;
        }
        if (domain == null) {
            domain = host;
        }
        // Uses the cookie's own domain attribute if present and it matches the request host,
        // otherwise the request host, and normalises either through CookieDomainBuilder.
        return new CookieDomainBuilder().build(domain);
    }

    private static boolean domainMatches(String domain, String host) {
        if (host == null) {
            return false;
        }
        String d = domain.trim().toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        String h = host.toLowerCase(Locale.ROOT);
        return !d.isEmpty() && (h.equals(d) || h.endsWith("." + d));
    }

    private String extractCookieParameter(Map<String, String> cookie, String parameterName) {
        String result = null;

        // Attribute names are compared ignoring case, so Domain and DOMAIN both count, and the
        // first match in the map's iteration order wins.
        for (String key : cookie.keySet()) {
            if (key.equalsIgnoreCase(parameterName)) {
                result = cookie.get(key);
                break;
            }
        }

        return result;
    }
    
    private Map<String, String> extractCookieInformation(String cookie) {
        Map<String, String> cookieInformations = new HashMap<String, String>();
        
        // For "id=abc; Domain=.example.com" this yields id to abc and Domain to .example.com. Keys
        // are trimmed but values keep any spaces, a part without '=' is stored untrimmed with a
        // null value, and a repeated name keeps its last value.
        String[] pairs = cookie.split(COOKIE_VALUE_DELIMITER);
        for (String pair : pairs) {
            String key = pair;
            String value = null;
            
            int equals = pair.indexOf(COOKIE_NAME_VALUE_SEPARATOR);
            if (equals >= 0) {
                key = pair.substring(0, equals).trim();
                value = pair.substring(equals + 1, pair.length());
            }
            
            cookieInformations.put(key, value);
        }
        
        return cookieInformations;
    }

    /** {@inheritDoc} */
    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        // The header lookup is exact, so only a list stored under lowercase set-cookie is read.
        // Missing headers or any other key store nothing.
        if ((responseHeaders == null) || !responseHeaders.containsKey(SET_COOKIE)) {
            return;
        }

        List<String> cookies = responseHeaders.get(SET_COOKIE);
        // make a shallow copy to be safe
        List<String> cookiesCopy = new ArrayList<String>(cookies);
        for (String cookie : cookiesCopy) {
            Map<String, String> cookieInformation = extractCookieInformation(cookie);
            String cookieDomain = extractCookieDomain(cookieInformation, uri);
            
            CookieManager cookieManager = CookieManager.getInstance();
            // The full Set-Cookie string, attributes included, is passed on; only the domain key
            // is chosen here.
            cookieManager.setCookie(cookieDomain, cookie);
        }
    }

    /** {@inheritDoc} */
    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        Map<String, List<String>> cookiesToGet = new HashMap<String, List<String>>();
        
        if (uri != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            if (cookieManager != null) {
                // Only the host selects cookies, and the request headers are not consulted. The
                // map comes back empty, never null, when there is no URI, no store or no cookie.
                String cookies = cookieManager.getCookie(uri.getHost());
                if (cookies != null) {
                    cookiesToGet.put(COOKIE, Arrays.asList(cookies));
                }
            }
        }
        
        return cookiesToGet;
    }
    
}

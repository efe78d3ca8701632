package com.norbevia.logic.common.remote.session;

import com.norbevia.common.util.CookieExtractor;
import com.norbevia.logic.common.util.URLStringUtil;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper to deal with the session id cookie.
 * 
 */
public class SessionIdCookieHandler {

    /**
     * An empty value under the session cookie name and domain. Storing it overwrites the current
     * session id for that domain.
     */
    private static final String COOKIE_STRING = "%s=; domain=%s";

    /**
     * @param urlString
     *            where to check the cookie
     * @param sessionIdName
     *            name of the SESSION COOKIE
     * @return SESSION cookie if found for that URL, or null, if not
     */
    public String getSessionId(String urlString, String sessionIdName) {
        // Every checked failure becomes an IllegalStateException, so callers only ever see
        // unchecked exceptions. A null result means no such cookie.
        try {
            URL url = new URL(urlString);
            URI uri = url.toURI();

            return CookieExtractor.getCookie(uri, sessionIdName, CookieHandler.getDefault());
        } catch (MalformedURLException e) {
            throw new IllegalStateException("Invalid URL: " + urlString, e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException("Invalid URI: " + urlString, e);
        } catch (IOException e) {
            throw new IllegalStateException("Could not retrieve session id cookie: " + sessionIdName, e);
        }
    }

    /**
     * Clears Session Id cookie for baseURL
     * 
     * @param baseURL
     *            to remove cookie to
     * @param sessionIdName
     *            name of the SESSION COOKIE
     */
    public void clearSessionId(String baseURL, String sessionIdName) {
        try {
            // The base URL is parsed directly as a URI here, not through URL as in getSessionId.
            URI uri = new URI(baseURL);
            CookieHandler.getDefault().put(uri, createSetCookies(uri, sessionIdName));
        } catch (URISyntaxException e) {
            throw new IllegalStateException("Session cookie cannot be removed due to the following exception", e);
        } catch (IOException e) {
            throw new IllegalStateException("Session cookie cannot be removed due to the following exception", e);
        }
    }

    private static Map<String, List<String>> createSetCookies(URI uri, String sessionIdName) {
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        // The "set-cookie" key makes the handler treat the value like a server response header.
        map.put("set-cookie", Arrays.asList(createEmptySessionIdCookie(uri, sessionIdName)));
        return map;
    }

    private static String createEmptySessionIdCookie(URI uri, String sessionIdName) {
        // Uses the same domain builder as the POS cookies, so both kinds of cookie share one
        // domain.
        String host = URLStringUtil.buildCookieDomain(uri.getHost());
        String cookie = String.format(COOKIE_STRING, sessionIdName, host);
        return cookie;
    }
}

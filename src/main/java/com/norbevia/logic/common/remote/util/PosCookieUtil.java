package com.norbevia.logic.common.remote.util;

import com.norbevia.logic.common.util.URLStringUtil;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cookie related utility functions
 * 
 */
public final class PosCookieUtil {

    /** Locale cookie format */
    private static final String LOCALE_COOKIE_STRING = "hp_locale=%s; domain=%s";

    /** POS cookie format */
    private static final String POS_COOKIE_STRING = "hp_pos=%s; domain=%s";

    /**
     * Private constructor suppresses default public one.
     */
    private PosCookieUtil() {
        super();
    }

    /**
     * Sets pos cookie to the cookie handler.
     * 
     * @param uri
     *            target uri
     * @param posName
     *            pos name
     * @param localeName
     *            locale name
     * @throws IOException
     *             if cannot update cookie
     */
    public static void setPosCookies(URI uri, String posName, String localeName) throws IOException {
        Map<String, List<String>> simpleCookies = new HashMap<String, List<String>>();
        // Uses the same domain builder as session cookie clearing, so the POS cookies and the
        // session cookie share one domain.
        String domain = URLStringUtil.buildCookieDomain(uri.getHost());
        String localeCookie = String.format(LOCALE_COOKIE_STRING, localeName, domain);
        String posCookie = String.format(POS_COOKIE_STRING, posName, domain);
        // Both cookies are given under "set-cookie", so the handler parses them as though the
        // server had sent them.
        simpleCookies.put("set-cookie", Arrays.asList(localeCookie, posCookie));
        // These cookies go into the process-wide default handler, so every later request through
        // it carries them.
        CookieHandler.getDefault().put(uri, simpleCookies);
    }
}

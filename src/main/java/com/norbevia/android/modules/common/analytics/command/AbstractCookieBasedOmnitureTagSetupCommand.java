/*
 * Reads a named cookie value for the app's base URL from the process-wide default CookieHandler,
 * for subclasses that copy cookie data into a tag. extractCookieInformation turns the base URL
 * into a URI, fetches the cookie headers the handler would send there, and hands them to
 * findCookieInformation, which parses the name=value pairs. Any URL, URI or I/O failure is
 * rethrown as an OmnitureTagSetupException carrying the cause.
 */
package com.norbevia.android.modules.common.analytics.command;

import com.norbevia.android.modules.common.analytics.exception.OmnitureTagSetupException;
import com.norbevia.logic.common.util.URLStringUtil;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class AbstractCookieBasedOmnitureTagSetupCommand implements OmnitureTagSetupCommand {

    private static final String COOKIE = "cookie";
    private static final String COOKIE_NAME_VALUE_SEPARATOR = "=";
    private static final String COOKIE_VALUE_SEPARATOR = ";";

    /**
     * Returns null when no default CookieHandler is installed or when no cookie of that name is
     * found, so callers must handle null.
     */
    protected String extractCookieInformation(final String cookieName) throws OmnitureTagSetupException {
        String result = null;
        try {
            URI uri = new URL(URLStringUtil.getBaseURL()).toURI();
            CookieHandler cookieHandler = CookieHandler.getDefault();
            if (cookieHandler != null) {
                // The empty map stands for a request with no headers of its own; the handler
                // answers with the cookie headers it holds for the URI.
                final Map<String, List<String>> headers = cookieHandler.get(uri, Collections.<String, List<String>>emptyMap());
                result = findCookieInformation(cookieName, headers);
            }
        } catch (MalformedURLException e) {
            throw createOmnitureTagSetupException(e);
        } catch (URISyntaxException e) {
            throw createOmnitureTagSetupException(e);
        } catch (IOException e) {
            throw createOmnitureTagSetupException(e);
        }
        return result;
    }

    /**
     * Example: the header "a=1; guid="X:Y"" splits on ';' into "a=1" and "guid="X:Y"". The second
     * part matches "guid" ignoring case and yields X:Y once the quotes are stripped.
     */
    private String findCookieInformation(final String cookieName, final Map<String, List<String>> headers) {
        String result = null;
        if (headers.containsKey(COOKIE)) {
            for (String cookieString : headers.get(COOKIE)) {
                String[] cookies = cookieString.trim().split(COOKIE_VALUE_SEPARATOR);
                for (String cookie : cookies) {
                    // Limit 2 splits only at the first '=', so in "k=a=b" the value "a=b" stays
                    // whole.
                    String[] nameValue = cookie.trim().split(COOKIE_NAME_VALUE_SEPARATOR, 2);
                    if (nameValue[0].equalsIgnoreCase(cookieName)) {
                        result = nameValue[1].replace("\"", "").trim();
                        // The break leaves only the inner loop, so a match in a later header
                        // string replaces an earlier one.
                        break;
                    }
                }
            }
        }
        return result;
    }

    private OmnitureTagSetupException createOmnitureTagSetupException(Exception e) {
        return new OmnitureTagSetupException("Cannot extract cookie information due to the following error: " + e.getMessage(), e);
    }

}

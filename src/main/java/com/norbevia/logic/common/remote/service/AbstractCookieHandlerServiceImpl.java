/*
 * Moves cookies between a URLConnection and the JVM-wide default CookieHandler. Setup runs before
 * the request and retrieve runs after the response.
 */
package com.norbevia.logic.common.remote.service;

import com.norbevia.logic.common.remote.util.CookieBuilderUtil;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URISyntaxException;
import java.net.URLConnection;

/**
 * Abstract base implementation of {@link CookieHandlerService}.
 * 
 */
public abstract class AbstractCookieHandlerServiceImpl implements CookieHandlerService {

    private static final String DEFAULT_COOKIE_HEADER_PARAMETER_NAME = "cookie";

    @Override
    public void setupCookieInformation(URLConnection connection) throws IOException, URISyntaxException {
        // Joins every value the handler returns with "; " into one cookie header. This must run
        // before connecting, because URLConnection rejects request properties once connected.
        connection.setRequestProperty(DEFAULT_COOKIE_HEADER_PARAMETER_NAME, CookieBuilderUtil.build(CookieHandler
                .getDefault().get(connection.getURL().toURI(), connection.getRequestProperties())));
    }

    @Override
    public void retrieveCookieInformation(URLConnection connection) throws IOException, URISyntaxException {
        // Passes all response headers to the handler, which takes the cookie headers from them.
        CookieHandler.getDefault().put(connection.getURL().toURI(), connection.getHeaderFields());
    }
}

package com.norbevia.android.common.service;

import android.os.Build;

import com.norbevia.logic.common.remote.service.AbstractCookieHandlerServiceImpl;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URLConnection;

/**
 * Implementation to set default cookie information into HttpUrlConnection.
 */
public class CookieHandlerServiceImpl extends AbstractCookieHandlerServiceImpl {

    /**
     * Both overrides use the same API-level gate, so on level 10 and above connections pass
     * through untouched in both directions.
     */
    @Override
    public void setupCookieInformation(URLConnection connection) throws IOException, URISyntaxException {
        // Cookies are only handled here on API levels below 10.
        if (Build.VERSION.SDK_INT < 10) {
            super.setupCookieInformation(connection);
        }
    }

    @Override
    public void retrieveCookieInformation(URLConnection connection) throws IOException, URISyntaxException {
        // Cookies are only handled here on API levels below 10.
        if (Build.VERSION.SDK_INT < 10) {
            super.retrieveCookieInformation(connection);                         
        }
    }
}

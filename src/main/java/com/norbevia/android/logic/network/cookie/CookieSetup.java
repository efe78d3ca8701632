/*
 * Adds one "pos" cookie for the RemoteService base URL to the default CookieHandler's store, only
 * when POS is enabled and that handler is a java.net.CookieManager.
 */
package com.norbevia.android.logic.network.cookie;

import android.content.Context;

import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.remote.RemoteService;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Puts the POS cookie for the servers into the default cookie handler.
 */
public final class CookieSetup {

    private CookieSetup() {
    }

    public static void setup(Context context, CountryMapper posConfig, boolean posEnabled) throws URISyntaxException {
        // The address is parsed before the POS check, so a malformed base URL throws
        // URISyntaxException even with POS disabled.
        URI server = new URI(new RemoteService(context).getBaseUrl());
        if (posEnabled && CookieHandler.getDefault() instanceof CookieManager) {
            HttpCookie pos = new HttpCookie("pos", posConfig.getConfig());
            pos.setPath("/");
            pos.setVersion(0);
            ((CookieManager) CookieHandler.getDefault()).getCookieStore().add(server, pos);
        }
    }
}

package com.norbevia.android.logic.network.cookie;

import android.webkit.CookieManager;

/**
 * Writes cookies for an address into the web views' cookie store, so that the pages loaded there
 * send them.
 */
public final class CookieHelper {

    private CookieHelper() {
    }

    public static void setCookie(String url, String name, String value) {
        CookieManager.getInstance().setCookie(url, name + "=" + value);
    }

    /**
     * The cookie expires at once, so the pages no longer send it.
     */
    public static void removeCookie(String url, String name) {
        CookieManager.getInstance().setCookie(url, name + "=; Max-Age=0");
    }
}

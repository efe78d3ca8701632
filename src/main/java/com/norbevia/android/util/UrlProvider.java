package com.norbevia.android.util;

import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;

/**
 * Addresses of the company's web site.
 */
public final class UrlProvider {

    private UrlProvider() {
    }

    /**
     * The mobile site of the device's POS, as the configuration gives it; paths are appended to it
     * as they are.
     */
    public static String getBaseUrl() {
        return ConfigService.getValue(ConfigKey.MOBILE_SITE_URL);
    }

    /**
     * The address with its %-escapes decoded (UTF-8).
     */
    public static String decodeUrl(String url) {
        try {
            return java.net.URLDecoder.decode(url, "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
    }

    /**
     * The address with the parameter added to its query (the value URL-encoded, UTF-8).
     */
    public static String appendUrlParameter(String url, String key, String value) {
        String encoded;
        try {
            encoded = java.net.URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            encoded = value;
        }
        return url + (url.contains("?") ? "&" : "?") + key + "=" + encoded;
    }
}

/*
 * Form-encodes strings as UTF-8 with URLEncoder, so a space becomes '+'. A null input returns an
 * empty string.
 */
package com.norbevia.logic.modules.common.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlEncodingUtil {
    private static final String CHARACTER_ENCODING = "UTF-8";

    private UrlEncodingUtil() {
    }

    public static String encode(String stringToEncode) {
        String encodedString = "";
        if (stringToEncode != null) {
            try {
                encodedString = URLEncoder.encode(stringToEncode, CHARACTER_ENCODING);
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch only wraps the checked
                // exception.
                throw new IllegalStateException("Unsupported encoding: " + CHARACTER_ENCODING, e);
            }
        }
        return encodedString;
    }
}

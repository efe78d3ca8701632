package com.norbevia.android.framework.image.url;

/**
 * The address to load a hotel photo from: the photo's address as the details answer gives it,
 * with a scheme-less ("//host/...") address completed to https.
 */
public final class ImageUrlBuilder {

    private static final String SCHEME_LESS_PREFIX = "//";

    private ImageUrlBuilder() {
    }

    public static String createImageUrl(String url) {
        if (url != null && url.startsWith(SCHEME_LESS_PREFIX)) {
            return "https:" + url;
        }
        return url;
    }
}

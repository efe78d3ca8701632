package com.norbevia.android.logic.image.util;

import android.net.Uri;

/**
 * Tells image addresses apart.
 */
public final class ImageUris {

    private ImageUris() {
    }

    /**
     * An image on the device (a resource, file, asset or content address), not one to download.
     */
    public static boolean isLocal(Uri uri) {
        String scheme = uri.getScheme();
        return scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }
}

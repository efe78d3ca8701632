package com.norbevia.android.util;

import android.content.Context;

import java.util.Locale;

/**
 * The locale that a screen's texts are laid out in.
 */
public final class RtlUtil {

    private RtlUtil() {
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}

package com.norbevia.android.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * What the application's views share for the process's life: the typefaces loaded from the
 * assets, each read once.
 */
public class SharedState {

    private final Map<String, Typeface> typefaces = new HashMap<>();

    /**
     * The typeface of the asset file of that name, loaded on the first call.
     */
    public synchronized Typeface getTypeface(Context context, String typefaceFilename) {
        Typeface typeface = typefaces.get(typefaceFilename);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), typefaceFilename);
            typefaces.put(typefaceFilename, typeface);
        }
        return typeface;
    }
}

package com.norbevia.android.logic.preferences;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's stored settings that the screens read: the size of the hotel pictures to load (a size
 * suffix of the image service; none stored means the picture's base size).
 */
public class AppPreferences {

    static final String IMAGE_SIZE = "IMAGE_SIZE";

    private final Context context;

    public AppPreferences(Context context) {
        this.context = context;
    }

    public String getImageSize() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(IMAGE_SIZE, null);
    }
}

package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads the resources that the current theme's attributes point at.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    /**
     * The resource id that the theme's attribute names, or 0 when the theme does not set it.
     */
    public static int resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }
}

package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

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

    /**
     * The colour that the theme's attribute gives, as a colour resource or a literal colour; 0
     * (transparent) when the theme does not set it.
     */
    public static int getColorFromAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static int getAttributeColor(Context context, int attr) {
        return getColorFromAttr(context, attr);
    }

    public static int resolveColor(Context context, int attr) {
        return getColorFromAttr(context, attr);
    }

    /**
     * The drawable that the theme's attribute names, or null when the theme does not set it.
     */
    public static Drawable getAttributeDrawable(Context context, int attr) {
        int resourceId = resolveAttribute(context, attr);
        return resourceId != 0 ? ContextCompat.getDrawable(context, resourceId) : null;
    }
}

package com.norbevia.android.util.display;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

/**
 * Sizes and layout facts of the device's display.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * The number of pixels that dp density-independent pixels take on this display (rounded).
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Whether the screen is laid out vertically (portrait): content stacks below the images.
     */
    public static boolean isVerticalLayout(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}

package com.norbevia.android.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

import java.util.Locale;

/**
 * Screen and device helpers of the views: the main thread's scheduler, density conversions, the layout direction of the
 * current locale, the soft keyboard and the system's notification setting for the app.
 */
public final class AppSchedulers {

    private AppSchedulers() {
    }

    /**
     * The scheduler of the main (UI) thread.
     */
    public static io.reactivex.Scheduler main() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    /**
     * True when the default locale is written right to left (Arabic, Hebrew, ...).
     */
    public static boolean isRightToLeft() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Density-independent pixels to whole pixels of the context's display, rounded to nearest.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dpToPixels(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /**
     * Hides the soft keyboard that the given field holds.
     */
    public static void hideKeyboard(Activity activity, View field) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && field != null) {
            imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
        }
    }

    /**
     * Whether the user allows the app's notifications in the system settings.
     */
    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}

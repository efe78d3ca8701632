package com.norbevia.android.util;

import android.content.Context;

import com.norbevia.android.R;

/**
 * Feedback page helpers.
 */
public final class FeedbackUtils {

    private FeedbackUtils() {
    }

    /**
     * The title of the feedback page.
     */
    public static String getFeedbackTitle(Context context) {
        return context.getString(R.string.feedback_page_title);
    }
}

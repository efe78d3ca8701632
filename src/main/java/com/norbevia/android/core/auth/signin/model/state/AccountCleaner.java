package com.norbevia.android.core.auth.signin.model.state;

import android.app.Activity;

/**
 * Closes a sign-in screen that the user leaves without signing in (cancelled), once: a second
 * close before the next reset does nothing.
 */
public final class AccountCleaner {

    private static boolean closing;

    private AccountCleaner() {
    }

    public static synchronized void close(Activity activity) {
        if (!closing) {
            closing = true;
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    /**
     * A new sign-in (a new screen, or a failed attempt) may be closed again.
     */
    public static synchronized void reset() {
        closing = false;
    }
}

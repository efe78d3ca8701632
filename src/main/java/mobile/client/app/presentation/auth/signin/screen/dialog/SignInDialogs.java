/*
 * Keeps the last error dialog in a static field shared across activities. An error that arrives
 * while that dialog is still showing is dropped, not stacked.
 */
package mobile.client.app.presentation.auth.signin.screen.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.norbevia.android.R;

/**
 * The sign-in screen's error dialogs; one at a time until reset.
 */
public final class SignInDialogs {

    /**
     * Stays set after the dialog is dismissed; a dismissed dialog reports isShowing false, so the
     * next error shows.
     */
    private static AlertDialog shown;

    private SignInDialogs() {
    }

    public static void showError(Activity activity, String message) {
        if (shown != null && shown.isShowing()) {
            return;
        }
        shown = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showGenericError(Activity activity) {
        showError(activity, activity.getString(R.string.sig_in_p_generic_error));
    }

    /**
     * Clears the reference, so the next showError builds a dialog whatever the old one's state.
     */
    public static void reset() {
        shown = null;
    }
}

package com.norbevia.android.modules.common.presenter.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.ContextUtil;
import com.norbevia.android.modules.common.presenter.listener.NetworkAlertDialogListener;
import com.norbevia.android.modules.common.presenter.listener.SimpleAlertDialogListener;

/**
 * A Factory for the dialogs used in the application.
 */
public final class DialogFactory {
    /**
     * API levels up to this value get the themed wrapper context for dialogs, and newer levels use
     * the caller's context as given.
     */
    private static final int CUSTOM_DIALOG_MAX_SUPPORTED_VERSION = 10;

    private DialogFactory() {
    }

    /**
     * Creates a {@link AlertDialog.Builder} object with the "default_dialog_theme_class" style for lower API
     * versions.
     * 
     * @param context
     *            The parent context used to create the Builder.
     * @return The created {@link AlertDialog.Builder} object.
     */
    public static AlertDialog.Builder createBuilder(Context context) {
        // The builder gets the wrapped context, so dialogs built from it pick up the default
        // dialog theme on API levels up to 10.
        Context wrappedContext = wrapContext(context);
        return new AlertDialog.Builder(wrappedContext);
    }

    /**
     * Shows an AlertDialog with the given title and message and OK button.
     * 
     * @param starter
     *            The activity that starts the alert dialog.
     * @param title
     *            The title of the dialog.
     * @param message
     *            The message of the dialog.
     * @param onClickListener
     *            The OnClickListener for the OK button.
     * @return The created AlertDialog.
     */
    public static AlertDialog showAlertDialog(Context starter, String title, CharSequence message,
            DialogInterface.OnClickListener onClickListener) {

        Context wrappedContext = wrapContext(starter);
        AlertDialog.Builder builder = new AlertDialog.Builder(wrappedContext);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(title);
        builder.setMessage(message);
        // Back key and outside touches do not close this dialog, so the OK button is the only way
        // to leave it.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.BTN_COMMON_OK, onClickListener);
        AlertDialog alert = builder.create();
        // The dialog is returned even when showSafe skipped showing it, so callers may hold a
        // dialog that never appeared.
        showSafe(alert, starter);
        return alert;
    }

    /**
     * Shows an AlertDialog with the given title and message and OK button. The alert dialog will dismiss when clicking
     * on the OK button.
     * 
     * @param starter
     *            The activity that starts the alert dialog.
     * @param title
     *            The title of the dialog.
     * @param message
     *            The message of the dialog.
     * @return The created AlertDialog.
     */
    public static AlertDialog showAlertDialog(Context starter, String title, CharSequence message) {
        // This default listener has no activity and closeActivity false, so OK only dismisses the
        // dialog and never finishes the starter.
        return showAlertDialog(starter, title, message, new SimpleAlertDialogListener());
    }

    /**
     * Shows an alert dialog for network errors. The message is grabbed from the resources.
     * 
     * @param starter
     *            The activity that starts the alert dialog.
     * @param okButtonOnClickListener
     *            The OnClickListener for the OK button of the created alert dialog.
     * @return The created alert dialog.
     */
    public static AlertDialog showNetworkErrorDialog(Context starter,
            DialogInterface.OnClickListener okButtonOnClickListener) {
        // Strings are read from the unwrapped starter; only the builder needs the themed context.
        String title = starter.getString(R.string.common_network_error_title);
        String message = starter.getString(R.string.common_network_error_message);
        return showAlertDialog(starter, title, message, okButtonOnClickListener);
    }

    /**
     * Shows an alert dialog for network errors. The message is grabbed from the resources. The dialog will dismiss when
     * clicking on OK.
     * 
     * @param starter
     *            The activity that starts the alert dialog.
     * @return The created alert dialog.
     */
    public static AlertDialog showNetworkErrorDialog(Context starter) {
        return showNetworkErrorDialog(starter, new SimpleAlertDialogListener());
    }

    /**
     * Shows a custom dialog for the network settins where no network connection is available.
     * 
     * @param starter
     *            The activity that starts the alert dialog.
     * @param onClickListener
     *            The OnClickListener for the Yes and No buttons.
     */
    public static void showNetworkSettingsAlertDialog(Context starter, DialogInterface.OnClickListener onClickListener) {

        Context wrappedContext = wrapContext(starter);
        AlertDialog.Builder builder = new AlertDialog.Builder(wrappedContext);

        // Yes and No share one listener, which must tell them apart by the which argument.
        builder.setTitle(R.string.res_lis_p_listener_reservation_sync_offline_dialog_title)
                .setMessage(R.string.res_lis_p_listener_reservation_sync_offline_dialog_text).setCancelable(false)
                .setPositiveButton(R.string.BTN_COMMON_YES, onClickListener)
                .setNegativeButton(R.string.BTN_COMMON_NO, onClickListener);

        AlertDialog dialog = builder.create();
        showSafe(dialog, starter);
    }

    /**
     * Shows a custom dialog for option selection.
     * 
     * @param starter
     *            The activity that starts the alert dialog.
     * @param onClickListener
     *            The OnClickListener for all buttons of the dialog.
     */
    public static void showOptionDialog(Context starter, DialogLabels dialogLabels,
            DialogInterface.OnClickListener onClickListener) {

        Context wrappedContext = wrapContext(starter);
        AlertDialog.Builder builder = new AlertDialog.Builder(wrappedContext);

        builder.setTitle(dialogLabels.getTitle()).setMessage(dialogLabels.getMessage()).setCancelable(false)
                .setPositiveButton(dialogLabels.getPositiveButtonLabel(), onClickListener)
                .setNegativeButton(dialogLabels.getNegativeButtonLabel(), onClickListener);

        // Positive and negative buttons are always added, but the neutral button only appears when
        // its label is non-null.
        if (dialogLabels.getNeutralButtonLabel() != null) {
            builder.setNeutralButton(dialogLabels.getNeutralButtonLabel(), onClickListener);
        }

        AlertDialog dialog = builder.create();

        showSafe(dialog, starter);
    }

    public static void showNetworkSettingsAlertDialog(Context starter) {
        // With this listener, Yes opens the wireless settings screen and No cancels the dialog.
        showNetworkSettingsAlertDialog(starter, new NetworkAlertDialogListener(starter));
    }

    private static Context wrapContext(Context context) {
        Context wrappedContext = context;
        // The theme wrapper is applied only up to API level 10, and above that the caller's own
        // theme is kept.
        if (Build.VERSION.SDK_INT <= CUSTOM_DIALOG_MAX_SUPPORTED_VERSION) {
            wrappedContext = new ContextThemeWrapper(context, R.style.default_dialog_theme_class);
        }
        return wrappedContext;
    }
    
    /**
     * Nothing is shown for a finished context, and a BadTokenException from a window whose token
     * is gone is logged and swallowed rather than thrown to the caller.
     */
    private static void showSafe(AlertDialog alert, Context context) {
        if (!ContextUtil.isContextFinished(context)) {
            try {
                alert.show();
            } catch (WindowManager.BadTokenException e) {
                Log.d(DialogFactory.class.getSimpleName(),
                        "The starter activity has been already stopped, the AlertDialog will not be shown.", e);
            }
        }
    }
    
}

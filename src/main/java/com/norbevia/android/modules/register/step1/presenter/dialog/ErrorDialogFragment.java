/*
 * Shows a message dialog. show puts the message in the fragment's arguments and adds the fragment
 * through the activity's support fragment manager. onCreateDialog later reads the message back
 * from those arguments to build the alert.
 */
package com.norbevia.android.modules.register.step1.presenter.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.norbevia.android.R;

/**
 * Shows the registration's errors over the form, with an OK button that closes the dialog.
 */
public class ErrorDialogFragment extends DialogFragment {

    private static final String MESSAGE = "message";
    private static final String TAG = ErrorDialogFragment.class.getSimpleName();

    public static void show(FragmentActivity activity, String message) {
        ErrorDialogFragment dialog = new ErrorDialogFragment();
        Bundle arguments = new Bundle();
        // The message is kept in the arguments rather than in a field, because the framework
        // restores arguments when it recreates the fragment, for example after a rotation, and
        // onCreateDialog then runs again.
        arguments.putString(MESSAGE, message);
        dialog.setArguments(arguments);
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.common_alert_title)
                .setMessage(getArguments().getString(MESSAGE))
                .setPositiveButton(R.string.btn_common_ok, null)
                .create();
    }
}

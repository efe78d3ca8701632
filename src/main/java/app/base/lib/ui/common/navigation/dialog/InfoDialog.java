package app.base.lib.ui.common.navigation.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog that tells the user something: its message and an OK button that closes it.
 */
public class InfoDialog {

    private final AlertDialog.Builder builder;

    public InfoDialog(Activity activity) {
        builder = new AlertDialog.Builder(activity).setPositiveButton(android.R.string.ok, null);
    }

    public void setMessage(int messageRes) {
        builder.setMessage(messageRes);
    }

    public void show() {
        builder.show();
    }
}

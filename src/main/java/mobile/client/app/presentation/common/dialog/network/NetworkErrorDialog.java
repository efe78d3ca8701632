/*
 * Shows a new no-network alert on the given activity at each call, with no check for one already
 * open; OK only dismisses it.
 */
package mobile.client.app.presentation.common.dialog.network;

import android.app.Activity;
import android.app.AlertDialog;

import com.norbevia.android.R;

/**
 * Tells the user that there is no network connection.
 */
public class NetworkErrorDialog {

    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.common_network_error_title)
                .setMessage(R.string.common_network_error_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

package permission.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * Whether the app holds permissions, and the message that a denied one can be allowed in the app's
 * settings.
 */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The request code of the app's settings screen, opened from the denied-permission message.
     */
    public static final int APP_SETTINGS_REQUEST_CODE = 16061;

    /**
     * Shows the message on the host's screen for the duration (ms), with an action that opens the
     * app's settings screen from the requester, for a result with APP_SETTINGS_REQUEST_CODE. The
     * message is the same on a wide screen.
     */
    public static void showSettingsSnackbar(Activity host, Activity requester, Context context, int message, int duration,
                                            boolean wideScreen) {
        Snackbar.make(host.findViewById(android.R.id.content), message, duration)
                .setAction(context.getString(com.norbevia.android.R.string.search_form_settings), view -> requester.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null)),
                        APP_SETTINGS_REQUEST_CODE))
                .show();
    }
}

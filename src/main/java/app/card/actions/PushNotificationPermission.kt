/*
 * Drives a notification permission request from a shared Boolean flag. Setting activated to true
 * runs the effect, which either records the request and shows the system dialog or, when the
 * helper declines, opens this app's notification settings. The grant result goes first to the
 * callback, then to the helper.
 */
package app.card.actions

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import permissions.PermissionRequester

@Composable
fun RequestPushNotificationPermission(
    activated: MutableState<Boolean>,
    helper: PermissionRequester,
    source: PermissionRequester.Source,
    onPermissionResult: (Boolean) -> Unit
) {
    val context = LocalContext.current

    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
            helper.onPermissionResult(context, isGranted, source)
        }

    LaunchedEffect(activated.value) {
        if (activated.value) {
            // Only the helper decides between dialog and settings; source is passed through
            // unchanged.
            if (helper.shouldShowPermission(context)) {
                helper.onPermissionRequested(source)
                launcher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            } else {
                launchNotificationSettings(context)
            }
            // Resetting to false restarts the effect with a false key, which does nothing, and
            // lets a later true trigger it again.
            activated.value = false
        }
    }
}



/**
 * Launches notification settings for the application.
 *
 * @param context The context of the caller.
 */
private fun launchNotificationSettings(context: Context) {
    context.openNotificationSettings()
}

/**
 * Opens notification settings for the application.
 */
private fun Context.openNotificationSettings() {
    val intent = android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, packageName)
    startActivity(intent)
}

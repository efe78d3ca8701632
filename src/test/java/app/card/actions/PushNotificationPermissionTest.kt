/*
 * Runs RequestPushNotificationPermission with a helper whose shouldShowPermission returns false
 * and which records each requested source. In that case the composable must open the system's
 * notification settings for this app, set the activation state back to false and report no
 * permission request. The activity is destroyed after the test.
 */
package app.card.actions

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permissions.PermissionRequester
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class PushNotificationPermissionTest {
    private lateinit var shown: ComposeHarness

    @After
    fun tearDown() {
        shown.activity.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun whenTheHelperWillNotPromptTheAppsNotificationSettingsOpen() {
        // Must stay empty, because no request is made.
        val requested = mutableListOf<PermissionRequester.Source>()
        val helper = object : PermissionRequester {
            override fun shouldShowPermission(context: Context) = false
            override fun onPermissionRequested(source: PermissionRequester.Source) { requested += source }
            override fun onPermissionResult(context: Context, isGranted: Boolean, source: PermissionRequester.Source) = Unit
        }
        // Starts true to trigger the request; the composable must reset it to false once handled.
        val activated = mutableStateOf(true)
        shown = ComposeHarness().show {
            RequestPushNotificationPermission(activated, helper, PermissionRequester.Source.COMMUNICATION_NOTIFICATION_CENTER_POPULATED_STATE) {}
        }
        // Reads the intent of the next activity start that Robolectric recorded on this activity.
        val started = shadowOf(shown.activity.get()).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        // The package extra must name this app, so that the settings screen opens on its own
        // entry.
        assertEquals(shown.activity.get().packageName, started.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertFalse(activated.value)
        assertEquals(emptyList<PermissionRequester.Source>(), requested)
    }
}

/*
 * Tests how LegacyProfileErrorHandler routes each error. A NetworkErrorException opens a UDSDialog
 * tagged DIALOG_TAG with "Dismiss" and "Try again" buttons, and no element is passed to the
 * consumer. Any other exception passes the error screen from ProfileErrorScreenBuilder to the SDUI
 * consumer. Each of the two errors logs one client error.
 */
package com.ixrezo.profile.personalinfo

import android.accounts.NetworkErrorException
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixrezo.android.design.component.dialog.UDSDialog
import com.ixrezo.bookings.androidcommon.utils.coroutines.CoroutineHelper
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringProvider
import com.ixrezo.bookings.data.sdui.element.SDUIElement
import com.ixrezo.bookings.data.sdui.transformer.SDUIElementConsumer
import com.ixrezo.bookings.utils.UDSDialogBuilder
import com.ixrezo.platformfeatures.result.EGResult
import com.ixrezo.profile.analytics.ProfileAnalyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegacyProfileErrorHandlerTest {

    @Test
    fun aNetworkErrorOpensTheTryAgainDialogAndAnyOtherErrorShowsTheErrorScreen() {
        // A fully started activity, so its fragment manager can show the dialog.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val shown = mutableListOf<SDUIElement>()
        val errorScreen = object : SDUIElement {}
        var logged = 0
        // The dialog view model gets a string provider backed by the activity and an event handler
        // that ignores events.
        val handler = LegacyProfileErrorHandler(
            UDSDialogBuilder(ProfileErrorDialogViewModel(StringProvider(activity), object : EventHandler {
                override fun takeEvent(event: Event) = Unit
            })),
            activity.supportFragmentManager,
            CoroutineHelper(),
            object : SDUIElementConsumer {
                override suspend fun handle(element: SDUIElement) {
                    shown += element
                }
            },
            Dispatchers.Unconfined,
            object : ProfileErrorScreenBuilder {
                override fun build() = errorScreen
            },
            object : ProfileAnalyticsLogger {
                override fun logClientError() {
                    logged++
                }
            }
        )

        // The block only returns an empty flow; none of the checks depend on it.
        handler.handleError(EGResult.Error(null, NetworkErrorException())) { emptyFlow() }
        // Runs the pending fragment transaction so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(LegacyProfileErrorHandler.DIALOG_TAG) as UDSDialog
        val texts = mutableListOf<String>()
        // Walks the view tree depth first and collects the text of every TextView.
        fun collect(view: android.view.View) {
            if (view is TextView) texts += view.text.toString()
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(dialog.requireDialog().window!!.decorView)
        assertTrue(texts.containsAll(listOf("Dismiss", "Try again")))
        // A network error shows only the dialog and gives the consumer nothing.
        assertEquals(emptyList<SDUIElement>(), shown)

        handler.handleError(EGResult.Error(null, IllegalStateException("bad page"))) { emptyFlow() }
        assertEquals(listOf(errorScreen), shown)
        // The client error was logged once for the network error and once for the other error.
        assertEquals(2, logged)
    }
}

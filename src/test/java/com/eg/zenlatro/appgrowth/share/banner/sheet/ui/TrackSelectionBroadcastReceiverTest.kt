/*
 * Sends the same share-selection intent to two separately created TrackSelectionBroadcastReceiver
 * instances in the program's real application. It then asserts that both were given the identical
 * tracking object.
 */
package com.eg.zenlatro.appgrowth.share.banner.sheet.ui

import android.content.ComponentName
import android.content.Intent
import app.content.EventType2
import app.socialshare.ShareClickstreamAnalytics
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.zenlatro.appgrowth.share.banner.sheet.model.SocialShareModel
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pageidentity.PageIdentity

/** The receiver runs in the program's application, whose Hilt component injects it. */
@RunWith(RobolectricTestRunner::class)
class TrackSelectionBroadcastReceiverTest {

    @Test
    fun eachBroadcastIsTrackedThroughTheProgramsTrackingProvider() {
        // The cast fails if Robolectric runs a different application class.
        val app = RuntimeEnvironment.getApplication() as HotelsAndroidApplication
        // The model carries click analytics, a selection event ("share_option.selected") and a
        // success event ("share.succeeded"), with the other slots null.
        val model = SocialShareModel(
            "Share", "Tell a friend", PageIdentity(7, "Trip", "Detail"),
            ClientSideAnalytics("share", "app.share.click", EventType2.CLICK), null, null, null,
            null, ShareClickstreamAnalytics("share", "share_option.selected", "Interaction", "1.0", null), null,
            ShareClickstreamAnalytics("share", "share.succeeded", "Interaction", "1.0", null),
        )
        // Extras: the model under the receiver's own key, and the chosen app's component, as a
        // share chooser reports it.
        val intent = Intent(app, TrackSelectionBroadcastReceiver::class.java)
            .putExtra(TrackSelectionBroadcastReceiver.SOCIAL_SHARE_MODEL_EXTRA, model)
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.Share"))
        // Two fresh instances, as Android creates for two separate broadcasts.
        val first = TrackSelectionBroadcastReceiver()
        val second = TrackSelectionBroadcastReceiver()

        // Android makes a receiver for each broadcast; the Hilt base injects it before it tracks.
        first.onReceive(app, intent)
        second.onReceive(app, intent)

        // Same instance, not merely equal, so the injected tracking is shared across receivers.
        assertSame(first.tracking, second.tracking)
    }
}

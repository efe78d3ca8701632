package com.eg.zenlatro.appgrowth.share.banner.sheet.ui

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.content.EventType2
import app.socialshare.ShareClickstreamAnalytics
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.clickstream.Event
import com.eg.zenlatro.appgrowth.share.banner.sheet.model.SocialShareModel
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pageidentity.PageIdentity
import selectedclickstream.ClickstreamEvent
import successclickstream.SuccessClickstreamEvent
import tracking.Tracking
import tracking.TrackingProvider

/** Stands for the program's Hilt application: its component injects the receiver. */
class ShareTestApplication : Application(), GeneratedComponentManager<Any> {
    val sent = mutableListOf<String>()
    val tracking: Tracking = object : Tracking {
        override fun track(event: Event, serverPayload: String?) {
            sent += when (event) {
                is ClickstreamEvent -> "selected ${event.pageInfo.event_name} ${event.page.pageName} $serverPayload"
                is SuccessClickstreamEvent -> "success ${event.pageInfo.event_name} ${event.page.pageName}"
                else -> "other"
            }
        }

        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
            sent += "event $eventName $linkName $eventType ${properties["page_name"]}"
        }
    }

    override fun generatedComponent(): Any = object : TrackSelectionBroadcastReceiver_GeneratedInjector {
        override fun injectTrackSelectionBroadcastReceiver(receiver: TrackSelectionBroadcastReceiver) {
            receiver.tracking = object : TrackingProvider {
                override fun getTracking(): Tracking = this@ShareTestApplication.tracking
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ShareTestApplication::class)
class TrackSelectionBroadcastReceiverTest {

    private val app get() = RuntimeEnvironment.getApplication() as ShareTestApplication

    private fun model(pageIdentity: PageIdentity?) = SocialShareModel(
        "Share", "Tell a friend", pageIdentity,
        ClientSideAnalytics("share", "app.share.click", EventType2.CLICK), null, null, null,
        null, ShareClickstreamAnalytics("share", "share_option.selected", "Interaction", "1.0", null), null,
        ShareClickstreamAnalytics("share", "share.succeeded", "Interaction", "1.0", null),
    )

    private fun receive(model: SocialShareModel) {
        val intent = Intent(app, TrackSelectionBroadcastReceiver::class.java)
            .putExtra(TrackSelectionBroadcastReceiver.SOCIAL_SHARE_MODEL_EXTRA, model)
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.Share"))
        TrackSelectionBroadcastReceiver().onReceive(app, intent)
    }

    @Test
    fun theChosenAppIsTrackedWithThePageIdentity() {
        receive(model(PageIdentity(7, "Trip", "Detail")))

        assertEquals(
            listOf(
                "selected share_option.com.example.chat.selected com.example.chat {component_element_name = com.example.chat}",
                "success share.com.example.chat.succeeded com.example.chat",
                "event app.share.com.example.chat.click share CLICK Trip",
            ),
            app.sent,
        )
    }

    @Test
    fun withoutAPageNameTheClickGoesOutWithoutAttributes() {
        receive(model(null))

        assertEquals("event app.share.com.example.chat.click share CLICK null", app.sent.last())
    }
}

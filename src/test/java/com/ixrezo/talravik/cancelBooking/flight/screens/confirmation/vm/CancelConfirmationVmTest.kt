/*
 * Builds CancelConfirmationVm through its generated factories with stub collaborators. A Tracking
 * stub records each trackEvent call, an action factory maps one State to a CloseAction holding two
 * analytics entries, and a lambda supplies a fixed page identity. handleAction must return the
 * factory's action unchanged. By the time it returns, one event must have been sent for each
 * entry, in list order.
 */
package com.ixrezo.talravik.cancelBooking.flight.screens.confirmation.vm

import actions.State
import app.content.EventType2
import com.eg.clickstream.Event
import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.talravik.cancelBooking.flight.screens.confirmation.tracking.CancelConfirmationTracking_Factory
import com.ixrezo.talravik.common.action.TalraVikAction
import com.ixrezo.talravik.common.action.TalraVikActionFactory
import com.ixrezo.talravik.common.action.TalraVikAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import tracking.Tracking

class CancelConfirmationVmTest {

    @Test
    fun anActionSendsEachOfItsAnalyticsBeforeItIsHandedBack() {
        // Each triple holds the event name, link name and event type as trackEvent received them.
        val sent = mutableListOf<Triple<String, String?, String?>>()
        val bexTracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                sent += Triple(eventName, linkName, eventType)
            }
        }
        val state = object : State {}
        val close = TalraVikAction.CloseAction(
            listOf(TalraVikAnalytics("ref.close", "Close", EventType2.CLICK), TalraVikAnalytics("ref.done", "Done", null))
        )
        // Any State other than the test's own instance throws, so the assertSame below also proves
        // the vm passed its argument on to the factory.
        val actionFactory = object : TalraVikActionFactory {
            override fun createAction(action: State) = if (action === state) close else error("another state")
        }
        // The factory takes providers, given here as lambdas that return the stub tracking and a
        // fixed page identity.
        val tracking = CancelConfirmationTracking_Factory.create(
            { bexTracking }, { UISPrimeData.PageIdentity(10, "F", "App.Trips.Flight.Cancel.Confirmation") }
        )
        val vm = CancelConfirmationVm_Factory.create({ actionFactory }, tracking).get()

        assertSame(close, vm.handleAction(state))
        // Each TalraVikAnalytics is sent with its second field as the event name and its first as
        // the link name; CLICK arrives as "click" and a null event type as "unknown".
        assertEquals(listOf(Triple("Close", "ref.close", "click"), Triple("Done", "ref.done", "unknown")), sent)
    }
}

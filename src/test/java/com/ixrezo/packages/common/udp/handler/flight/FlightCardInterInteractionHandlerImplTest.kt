/*
 * Wires the flight card interaction handler with a recording change-flight handler, a no-op
 * change-fare handler and the real flight-detail handler. handle sends one interaction and
 * collects every callback event into a list. A detail tap with sheet data must emit one
 * FlightDetailClick that carries that same object. A detail tap with null must emit nothing. A
 * change-flight tap must reach the change-flight handler unchanged.
 */
package com.ixrezo.packages.common.udp.handler.flight

import android.content.Context
import com.eg.clickstream.Event
import dialog.DialogHelper
import flightdetails.FlightDetailsSheetData
import norveZa.FlightCardInteraction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tracking.Tracking

@RunWith(RobolectricTestRunner::class)
class FlightCardInterInteractionHandlerImplTest {

    /**
     * Records what the change-flight handler receives; its actionCallback is never called, so it
     * adds no events.
     */
    private val changeFlights = mutableListOf<FlightCardInteraction.ChangeFlight>()

    private val handler = FlightCardInterInteractionHandlerImpl(
        flightChangeActionHandler = object : ChangeFlightInteractionHandler {
            override fun handleInteraction(
                interaction: FlightCardInteraction.ChangeFlight,
                actionCallback: (FlightCardCallbackEvents.ChangeFlightButtonClick) -> Unit,
            ) {
                changeFlights += interaction
            }
        },
        changeFareInteractionHandler = object : ChangeFareInteractionHandler {
            override fun handleInteraction(
                interaction: FlightCardInteraction.ChangeFare,
                context: Context,
                dialogHelper: DialogHelper,
                tracking: Tracking,
                actionCallback: (FlightCardCallbackEvents) -> Unit,
            ) = Unit
        },
        flightDetailActionHandler = FlightDetailInteractionHandlerImpl(),
    )

    private val tracking = object : Tracking {
        override fun track(event: Event, serverPayload: String?) = Unit
        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
    }

    /**
     * Passes the application context and a fresh DialogHelper. The list is returned as soon as the
     * handler returns, so only events emitted during the call are counted.
     */
    private fun handle(interaction: FlightCardInteraction): List<FlightCardCallbackEvents> {
        val events = mutableListOf<FlightCardCallbackEvents>()
        handler.handleFlightCardInteraction(
            interaction, RuntimeEnvironment.getApplication(), tracking, DialogHelper()
        ) { events += it }
        return events
    }

    @Test
    fun aDetailTapWithSheetDataOpensTheSheetAndOneWithoutDoesNothing() {
        val sheetData = FlightDetailsSheetData()
        val events = handle(FlightCardInteraction.FlightDetail(sheetData))
        assertEquals(1, events.size)
        // assertSame checks identity, so the event must carry the same object, not an equal copy.
        assertSame(sheetData, (events[0] as FlightCardCallbackEvents.FlightDetailClick).flightDetailsSheetData)
        assertTrue(handle(FlightCardInteraction.FlightDetail(null)).isEmpty())
    }

    @Test
    fun aChangeFlightTapGoesToTheChangeFlightHandler() {
        val interaction = FlightCardInteraction.ChangeFlight()
        handle(interaction)
        // The recorded list must hold exactly this one interaction.
        assertEquals(listOf(interaction), changeFlights)
    }
}

/*
 * Tests the two checkout network guards with a fake signal bus that records each published signal,
 * a telemetry stub that records each log, and an online flag that starts false. runWhenOnline must
 * hold back its block while offline, publish a retryable NoInternetFailureSignal and log an error.
 * runWithPaypalTnlGuard must run at once only for Braintree, and otherwise hand the block to a
 * PaymentConflictSignal.
 */
package com.eg.zenlatro.checkout.common.composable

import app.checkout.signal.NoInternetFailureSignal
import app.checkout.signal.OnlineStatusProvider
import app.checkout.signal.PaymentConflictSignal
import app.signal.Signal
import com.eg.calnovan.providers.TelemetryProvider
import content.AddressDetails2
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import signals.EgSignalProvider
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel

class NetworkActionGuardTest {

    private val published = mutableListOf<Signal<*, *>>()
    /**
     * publish records signals; subscribe returns an idle Job, so no signal is ever delivered back.
     */
    private val bus = object : EgSignalProvider {
        override fun publish(signal: Signal<*, *>) {
            published += signal
        }

        override fun <T : Any> subscribe(
            signalClass: KClass<T>,
            scope: CoroutineScope,
            dispatcher: CoroutineContext,
            reducer: ((T) -> Boolean)?,
            onSignal: (T) -> Unit,
        ): Job = Job()
    }
    /**
     * Stores the event and data of each log call; logEvent calls are dropped.
     */
    private val logged = mutableListOf<Pair<TelemetryEvent, Map<String, String?>?>>()
    private val telemetry = object : TelemetryProvider {
        override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) {
            logged += event to data
        }

        override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) = Unit
    }
    /**
     * Starts offline; the first test sets it to true partway through.
     */
    private val online = MutableStateFlow(false)
    private val status = object : OnlineStatusProvider {
        override fun isOnline() = online
    }

    /**
     * Fixes the operation name, topic and session id; the tests only vary the block.
     */
    private fun guard(block: () -> Unit) =
        runWhenOnline("apply_gift_card", "gift_card_module", "session-1", bus, status, telemetry, block)

    @Test
    fun offlineTheActionWaitsForTheRetryAndTheFailureIsLogged() {
        var runs = 0
        // While offline the block does not run, exactly one signal is published, and exactly one
        // log is made.
        guard { runs++ }

        assertEquals(0, runs)
        val signal = published.single() as NoInternetFailureSignal
        assertEquals("gift_card_module", signal.topic)
        val (event, data) = logged.single()
        assertEquals(TelemetryLevel.ERROR, event.level)
        assertEquals("apply_gift_card", data!!["operation_name"])
        // "LODGING" is not passed in by the call; runWhenOnline adds it to the log data.
        assertEquals("LODGING", data["line_of_business"])

        // A retry made while still offline publishes again; once online it runs the action.
        signal.payload!!.operation()
        assertEquals(0, runs)
        // A retry while still offline publishes a second signal and still does not run the block.
        assertEquals(2, published.size)
        online.value = true
        signal.payload!!.operation()
        assertEquals(1, runs)
        // Once online, the retry runs the block once and publishes nothing new.
        assertEquals(2, published.size)
    }

    @Test
    fun withPaypalTnlOnlyBraintreeRunsAtOnce() {
        var runs = 0
        // With the flag true and Braintree as the method, the block runs at once and nothing is
        // published.
        runWithPaypalTnlGuard("insurance", bus, true, AddressDetails2.BRAINTREE) { runs++ }
        assertEquals(1, runs)
        assertEquals(0, published.size)

        // Without a method the block is held. Calling the published conflict signal's
        // updatePaymentMethodAction is what runs it.
        runWithPaypalTnlGuard("insurance", bus, true) { runs++ }
        assertEquals(1, runs)
        (published.single() as PaymentConflictSignal).payload!!.updatePaymentMethodAction()
        assertEquals(2, runs)
    }
}
